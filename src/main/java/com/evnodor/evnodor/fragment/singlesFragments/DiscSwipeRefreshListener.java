/*
 * Resets paging when the user pulls to refresh: loadedIds is emptied so no product is filtered as
 * a duplicate, refreshing blocks touches, and the query runs again from offset 0.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v4.widget.SwipeRefreshLayout;

// 下拉刷新控件的监听事件
class DiscSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DiscFragment fragment;

    DiscSwipeRefreshListener(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadedIds.clear();
        fragment.refreshing = true;
        fragment.firstLoad = true;
        fragment.skipCount = 0;
        fragment.queryProducts(fragment.skipCount);
    }
}
