/*
 * UI-thread toast for a failed receipt when the reply body failed JSON parsing.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveParseErrorRunnable implements Runnable {
    final ReceiveGoodsThread parent;

    ReceiveParseErrorRunnable(ReceiveGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
