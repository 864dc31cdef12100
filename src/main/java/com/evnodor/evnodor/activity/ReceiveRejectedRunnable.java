/*
 * UI-thread toast for a failed receipt when the JSON code was not 200.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveRejectedRunnable implements Runnable {
    final ReceiveGoodsThread parent;

    ReceiveRejectedRunnable(ReceiveGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
