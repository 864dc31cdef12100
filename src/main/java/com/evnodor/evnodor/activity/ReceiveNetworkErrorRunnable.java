/*
 * UI-thread toast for a failed receipt after a non-2xx HTTP status.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveNetworkErrorRunnable implements Runnable {
    final ReceiveGoodsThread parent;

    ReceiveNetworkErrorRunnable(ReceiveGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货失败");
    }
}
