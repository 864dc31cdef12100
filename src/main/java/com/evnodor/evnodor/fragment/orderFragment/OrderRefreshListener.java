package com.evnodor.evnodor.fragment.orderFragment;

/**
 * Pull-to-refresh: starts over from page 1 with an empty list.
 */
class OrderRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final FinishFragment fragment;

    OrderRefreshListener(FinishFragment finishfragment) {
        fragment = finishfragment;
    }

    public void onRefresh() {
        // Set first so LoadingTouchListener swallows touches until FinishRefreshHandler or a failed
        // answer clears it.
        fragment.refreshing = true;
        fragment.orders.clear();
        fragment.orderIds.clear();
        // Reset so that LoadMoreScrollListener2 can page again after a refresh.
        fragment.loadingMore = true;
        fragment.page = 1;
        fragment.loadOrders();
    }
}
