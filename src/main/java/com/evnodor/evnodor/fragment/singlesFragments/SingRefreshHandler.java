/*
 * Ends a refresh on SingFragment whenever a message arrives. With a non-empty product list it
 * clears the refreshing flag, redraws both adapters and stops both refresh spinners. With a null
 * or empty list it changes nothing.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.os.Handler;
import android.os.Message;

class SingRefreshHandler extends Handler {

    final SingFragment fragment;

    SingRefreshHandler(SingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.products != null && fragment.products.size() > 0) {
            fragment.refreshing = false;
            fragment.singAdapter.notifyDataSetChanged();
            fragment.singGridAdapter.notifyDataSetChanged();
            fragment.singleRefreshLayout.setRefreshing(false);
            fragment.gridRefreshLayout.setRefreshing(false);
        }
    }
}
