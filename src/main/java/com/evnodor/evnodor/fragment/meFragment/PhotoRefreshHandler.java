/*
 * Handles the message sent when a photo load finishes, whatever its what value. It clears
 * refreshing so touches are accepted again, redraws the list and stops the refresh spinner.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.os.Handler;
import android.os.Message;

class PhotoRefreshHandler extends Handler {
    final CollectPhotosFragment fragment;
    PhotoRefreshHandler(CollectPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.refreshing = false;
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
