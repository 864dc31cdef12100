/*
 * Closes the owning FeedbackActivity on any click of the view this listener is bound to.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
