/*
 * Click handler that finishes the WuLiuActivity it holds, closing the tracking screen.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class WuLiuCloseListener implements View.OnClickListener {
    final WuLiuActivity activity;

    WuLiuCloseListener(WuLiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
