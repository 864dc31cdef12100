/*
 * UI-thread toast reporting a failed receipt when the receive-all request threw an IOException.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveAllIoErrorRunnable implements Runnable {
    final ReceiveAllGoodsThread parent;

    ReceiveAllIoErrorRunnable(ReceiveAllGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 异常提示
        ToastUtils.showToast("收货失败");
    }
}
