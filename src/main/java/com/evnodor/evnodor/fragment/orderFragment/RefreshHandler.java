/*
 * Any message, whatever its what value, ends an UnpaidFragment load: it clears loading, which
 * releases TouchLockListener, redraws the adapter and stops the refresh spinner.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final UnpaidFragment fragment;

    RefreshHandler(UnpaidFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void handleMessage(Message msg) {
        fragment.loading = false;
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(false);
    }
}
