package com.evnodor.evnodor.fragment.orderFragment;

import android.os.Handler;
import android.os.Message;

class PaidRefreshHandler extends Handler {

    final PaidFragment fragment;

    PaidRefreshHandler(PaidFragment paidFragment) {
        this.fragment = paidFragment;
    }

    /**
     * msg.what is ignored. Clearing refreshing releases the PaidTouchLockListener lock. adapter must
     * not be null when a message arrives.
     */
    @Override
    public void handleMessage(Message msg) {
        fragment.refreshing = false;
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(false);
    }
}
