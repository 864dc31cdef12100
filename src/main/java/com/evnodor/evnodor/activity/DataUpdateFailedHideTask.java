/*
 * Shows an update-failed toast and hides the progress view of the thread's activity; because it
 * touches views it has to run on the main thread.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.ToastUtils;

class DataUpdateFailedHideTask implements Runnable {
    DataUpdateFailedHideTask(AddressLoadThread thread) {
        super();
        this.thread = thread;
    }

    final AddressLoadThread thread;

    public void run() {
        ToastUtils.showToast("数据修改失败");
        thread.activity.progressView.setVisibility(View.GONE);
    }
}
