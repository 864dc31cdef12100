/*
 * Posted to the UI thread when the receipt request returns a non-success HTTP status; it shows the
 * receipt-failed toast.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import com.evnodor.evnodor.helper.ToastUtils;

class NetworkFailRunnable implements Runnable {

    final ReceiveGoodsThread task;

    NetworkFailRunnable(ReceiveGoodsThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
