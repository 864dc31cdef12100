/*
 * Pull-to-refresh restarts the collection list: it flags a refresh, turns paging back on, and sets
 * offset to 0 before loading from it.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectProdFragment fragment;

    RefreshListener(CollectProdFragment collectProdFragment) {
        this.fragment = collectProdFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshing = true;
        this.fragment.hasMore = true;
        this.fragment.offset = 0;
        this.fragment.loadCollections(this.fragment.offset);
    }
}
