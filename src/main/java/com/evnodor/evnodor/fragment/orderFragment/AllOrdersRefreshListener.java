/*
 * Restarts AllOrdersFragment's list from scratch when clicked: the loaded orders and their id set
 * are emptied, the page goes back to 1, and loadOrders fetches that first page again.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

class AllOrdersRefreshListener implements View.OnClickListener {

    final AllOrdersFragment fragment;

    AllOrdersRefreshListener(AllOrdersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the swipe refresh, this leaves loadingMore and refreshing unchanged.
     */
    @Override
    public void onClick(View view) {
        fragment.orders.clear();
        fragment.orderIds.clear();
        fragment.page = 1;
        fragment.loadOrders();
    }
}
