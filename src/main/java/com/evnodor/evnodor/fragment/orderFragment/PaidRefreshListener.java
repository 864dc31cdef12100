package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PaidRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PaidFragment fragment;

    PaidRefreshListener(PaidFragment paidFragment) {
        this.fragment = paidFragment;
    }

    /**
     * State is reset before loadOrders because loadOrders reads page. refreshing stays true, blocking
     * touches, until the refresh handler or a failed answer clears it.
     */
    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.orderIds.clear();
        fragment.orders.clear();
        fragment.loadingMore = true;
        fragment.page = 1;
        fragment.loadOrders();
    }
}
