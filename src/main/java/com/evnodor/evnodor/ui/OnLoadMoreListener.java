package com.evnodor.evnodor.ui;

/**
 * Called by RefreshListView when the list is scrolled to its end and the next page may load.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
