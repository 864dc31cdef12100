/*
 * UI-thread toast for a failed receipt when the request threw an IOException.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveIoErrorRunnable implements Runnable {
    final ReceiveGoodsThread parent;

    ReceiveIoErrorRunnable(ReceiveGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 异常提示
        ToastUtils.showToast("收货失败");
    }
}
