/*
 * On pull-to-refresh, this listener locks touches through loading, drops the merged orders and
 * their ids, resets paging to page 1 with hasMore true, and reloads.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v4.widget.SwipeRefreshLayout;

class UnpaidRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final UnpaidFragment fragment;

    UnpaidRefreshListener(UnpaidFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void onRefresh() {
        fragment.loading = true;
        fragment.orders.clear();
        fragment.orderIds.clear();
        fragment.hasMore = true;
        fragment.page = 1;
        fragment.loadOrders();
    }
}
