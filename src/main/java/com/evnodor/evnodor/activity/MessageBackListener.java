/*
 * Back button handler that finishes MessageActivity, returning to the screen that opened it.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class MessageBackListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageBackListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
