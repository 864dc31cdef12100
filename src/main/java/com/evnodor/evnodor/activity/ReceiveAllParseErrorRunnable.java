/*
 * UI-thread toast reporting a failed receipt when the receive-all reply body was not valid JSON or
 * had no numeric code.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveAllParseErrorRunnable implements Runnable {
    final ReceiveAllGoodsThread parent;

    ReceiveAllParseErrorRunnable(ReceiveAllGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
