package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for all orders: restarts paging from page 1.
 */
class AllOrdersRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    final AllOrdersFragment fragment;

    AllOrdersRefreshListener2(AllOrdersFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void onRefresh() {
        // Page, ids and loadingMore are reset together. Clearing orderIds keeps dedupe from dropping
        // page-1 orders.
        fragment.refreshing = true;
        fragment.orders.clear();
        fragment.orderIds.clear();
        fragment.loadingMore = true;
        fragment.page = 1;
        fragment.loadOrders();
    }
}
