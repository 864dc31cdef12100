/*
 * UI-thread toast reporting a failed receipt when the receive-all request returned a non-2xx HTTP
 * status.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveAllNetworkErrorRunnable implements Runnable {
    final ReceiveAllGoodsThread parent;

    ReceiveAllNetworkErrorRunnable(ReceiveAllGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
