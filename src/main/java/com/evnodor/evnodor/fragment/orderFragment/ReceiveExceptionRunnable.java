/*
 * Shows the receipt-failed toast on the UI thread when the receipt request throws an IOException,
 * such as a connection failure or an unreadable body.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveExceptionRunnable implements Runnable {

    final ReceiveGoodsThread task;

    ReceiveExceptionRunnable(ReceiveGoodsThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
