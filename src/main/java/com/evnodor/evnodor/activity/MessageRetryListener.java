/*
 * Retry button handler: it shows the loading state first, then requests the message list again so
 * the result can replace it.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class MessageRetryListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageRetryListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        activity.loadMessages();
    }
}
