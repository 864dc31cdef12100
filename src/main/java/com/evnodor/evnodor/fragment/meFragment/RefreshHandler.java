/*
 * On any message, whatever its what or payload, clears the fragment's refreshing flag, rebinds
 * every cell and stops the pull-to-refresh spinner.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final CollectProdFragment fragment;

    RefreshHandler(CollectProdFragment collectProdFragment) {
        this.fragment = collectProdFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.refreshing = false;
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
