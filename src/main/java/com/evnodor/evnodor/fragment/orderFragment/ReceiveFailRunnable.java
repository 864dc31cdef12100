/*
 * Shows the receipt-failed toast on the UI thread when the receipt response parses but its code
 * field is not 200.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveFailRunnable implements Runnable {

    final ReceiveGoodsThread task;

    ReceiveFailRunnable(ReceiveGoodsThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
