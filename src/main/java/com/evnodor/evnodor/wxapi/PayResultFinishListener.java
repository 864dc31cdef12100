/*
 * Back-arrow click handler that finishes the PayResultActivity it was built with, returning to the
 * screen below it.
 */
package com.evnodor.evnodor.wxapi;

import android.view.View;

class PayResultFinishListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultFinishListener(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
