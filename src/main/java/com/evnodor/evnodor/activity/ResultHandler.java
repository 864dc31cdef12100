/*
 * Reacts to the message sent after a search page has been merged. With no results it shows the
 * loading state. Otherwise it shows the content, ends refreshing, redraws the list and stops the
 * swipe spinner; the message contents are ignored.
 */
package com.evnodor.evnodor.activity;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final SearchResultActivity activity;

    ResultHandler(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void handleMessage(Message message) {
        if (this.activity.results == null || this.activity.results.size() <= 0) {
            this.activity.showLoading();
            return;
        }
        this.activity.showContent();
        this.activity.isRefreshing = false;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.swipeRefresh.setRefreshing(false);
    }
}
