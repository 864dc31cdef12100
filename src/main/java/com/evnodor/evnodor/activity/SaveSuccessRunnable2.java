/*
 * Shows the save-success toast; PhotoSaveThread posts it through runOnUiThread so that it runs on
 * the UI thread.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class SaveSuccessRunnable2 implements Runnable {
    final PhotoSaveThread owner;

    SaveSuccessRunnable2(PhotoSaveThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast("保存成功");
    }
}
