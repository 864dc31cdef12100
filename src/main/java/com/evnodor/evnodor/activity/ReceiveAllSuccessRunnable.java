/*
 * UI-thread step after a successful receive-all: it toasts, reports RESULT_OK, then finishes the
 * activity.
 */
package com.evnodor.evnodor.activity;

import android.app.Activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveAllSuccessRunnable implements Runnable {
    final ReceiveAllGoodsThread parent;

    ReceiveAllSuccessRunnable(ReceiveAllGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货成功");
        // 更新UI
        parent.activity.setResult(Activity.RESULT_OK, null);
        parent.activity.finish();
    }
}
