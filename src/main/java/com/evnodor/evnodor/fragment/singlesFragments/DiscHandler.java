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
        // An empty product list leaves the spinners running and refreshing still true.
        if (fragment.products != null && fragment.products.size() > 0) {

            fragment.refreshing = false;

            fragment.discAdapter.notifyDataSetChanged();
            fragment.discGridAdapter.notifyDataSetChanged();

            fragment.singleRefreshLayout.setRefreshing(false);
            fragment.gridRefreshLayout.setRefreshing(false);

        }
    }

}
