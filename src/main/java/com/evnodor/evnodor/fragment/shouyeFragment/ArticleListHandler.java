/*
 * Runs after each load to redraw the list and stop the refresh spinner. If the views don't exist
 * yet, it rebuilds them and reloads instead.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.os.Handler;
import android.os.Message;

class ArticleListHandler extends Handler {
    final ArticleListFragment fragment;

    ArticleListHandler(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message contents are ignored; every message does the same thing.
        if (fragment.adapter != null && fragment.swipeRefreshLayout != null) {
            fragment.refreshing = false;
            fragment.adapter.notifyDataSetChanged();
            fragment.swipeRefreshLayout.setRefreshing(false);
        } else {
            // Views not built yet: build them and load again
            fragment.initViews();
            fragment.reload();
        }

    }
}
