/*
 * Shows a failure toast for a data change and hides AddAddressActivity's progress view; it changes
 * a view, so it has to run on the UI thread.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.ToastUtils;

class ModifyFailedRunnable implements Runnable {
    final AddAddressActivity activity;

    ModifyFailedRunnable(AddAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        ToastUtils.showToast("数据修改失败");
        activity.progressView.setVisibility(View.GONE);
    }
}
