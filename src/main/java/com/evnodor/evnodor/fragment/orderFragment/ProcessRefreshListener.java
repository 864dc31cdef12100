/*
 * Swipe-refresh handler for ProcessFragment: marks a load as running, empties orders and ids,
 * assumes more pages again and fetches page 1.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ProcessRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ProcessFragment fragment;

    ProcessRefreshListener(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // ProcessTouchListener consumes touches while this flag is set.
        fragment.loading = true;
        fragment.orders.clear();
        fragment.orderIds.clear();
        fragment.hasMore = true;
        fragment.page = 1;
        fragment.loadOrders();
    }
}
