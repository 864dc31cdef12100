package com.evnodor.evnodor.fragment.orderFragment;

import android.os.Handler;
import android.os.Message;

class AllOrdersHandler extends Handler {

    final AllOrdersFragment allOrders;

    AllOrdersHandler(AllOrdersFragment allOrdersFragment) {
        this.allOrders = allOrdersFragment;
    }

    /**
     * Every message clears refreshing and stops the spinner, whatever its what value. adapter must
     * exist by the time one arrives.
     */
    @Override
    public void handleMessage(Message msg) {
        allOrders.refreshing = false;
        allOrders.adapter.notifyDataSetChanged();
        allOrders.refreshLayout.setRefreshing(false);
    }
}
