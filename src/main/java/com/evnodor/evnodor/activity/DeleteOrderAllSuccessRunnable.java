/*
 * Runs on the UI thread after a successful delete: it shows a toast, reports RESULT_OK to the
 * caller, and closes the screen.
 */
package com.evnodor.evnodor.activity;

import android.app.Activity;

import com.evnodor.evnodor.helper.ToastUtils;

class DeleteOrderAllSuccessRunnable implements Runnable {
    final DeleteOrderAllCallback parent;

    DeleteOrderAllSuccessRunnable(DeleteOrderAllCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("删除订单成功");
        // The result must be set before finish() for the calling activity to receive RESULT_OK.
        parent.activity.setResult(Activity.RESULT_OK, null);
        parent.activity.finish();
    }
}
