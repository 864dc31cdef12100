/*
 * Reacts to any message, whatever its what, by clearing ProcessFragment's loading flag, rebinding
 * the order list and stopping the swipe-refresh spinner.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.os.Handler;
import android.os.Message;

class ProcessHandler extends Handler {

    final ProcessFragment fragment;

    ProcessHandler(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.loading = false;
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(false);
    }
}
