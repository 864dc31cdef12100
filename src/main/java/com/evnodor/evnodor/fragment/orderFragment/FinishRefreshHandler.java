/*
 * Handler that ends a FinishFragment refresh on any message: it clears the refreshing flag,
 * redraws the list from the current orders and stops the swipe spinner.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.os.Handler;
import android.os.Message;

class FinishRefreshHandler extends Handler {

    final FinishFragment fragment;

    FinishRefreshHandler(FinishFragment finishfragment) {

        super();
        fragment = finishfragment;

    }

    /**
     * Clearing refreshing re-enables touches blocked by LoadingTouchListener.
     */
    public void handleMessage(Message message) {
        fragment.refreshing = false;
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(false);
    }
}
