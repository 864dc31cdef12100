/*
 * Pull-to-refresh handler that reloads the messages; MessageListCallback turns the spinner off
 * when a non-empty list arrives.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages();
    }
}
