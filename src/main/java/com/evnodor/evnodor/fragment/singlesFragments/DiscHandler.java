package com.evnodor.evnodor.fragment.singlesFragments;

import android.os.Handler;
import android.os.Message;

class DiscHandler extends Handler {

    final DiscFragment fragment;

    DiscHandler(DiscFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Before a page has built the adapters, the spinners keep running and refreshing stays true.
        if (fragment.discAdapter != null) {

            fragment.refreshing = false;

            fragment.discAdapter.notifyDataSetChanged();
            fragment.discGridAdapter.notifyDataSetChanged();

            fragment.singleRefreshLayout.setRefreshing(false);
            fragment.gridRefreshLayout.setRefreshing(false);

        }
    }

}
