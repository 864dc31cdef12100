/*
 * Starts a pull-to-refresh of the grid: it clears loadedIds, blocks touches, allows loading more
 * again and requests offset 0.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SingFragment  fragment;

    SingRefreshListener(SingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadedIds.clear();
        fragment.refreshing = true;
        fragment.hasMore = true;
        fragment.skipCount = 0;
        fragment.queryProducts(fragment.skipCount);
    }
}
