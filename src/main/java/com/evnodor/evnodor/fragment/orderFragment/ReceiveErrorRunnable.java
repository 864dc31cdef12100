/*
 * Shows the receipt-failed toast on the UI thread when a successful receipt response cannot be
 * parsed as JSON with an integer code.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveErrorRunnable implements Runnable {

    final ReceiveGoodsThread task;

    ReceiveErrorRunnable(ReceiveGoodsThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
