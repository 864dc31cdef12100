/*
 * Click handler that finishes the WebActivity it was built with, closing that screen.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class WebCloseListener implements View.OnClickListener {
    final WebActivity activity;

    WebCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
