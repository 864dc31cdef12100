/*
 * Starts a pull-to-refresh of the one-column list: it clears loadedIds, blocks touches, allows
 * loading more again and requests offset 0.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SingRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    final SingFragment  fragment;

    SingRefreshListener2(SingFragment fragment) {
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
