/*
 * Runnable that only shows a fixed toast text; the order list, page and flags stay as they were.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import com.evnodor.evnodor.helper.ToastUtils;

class ReceiveFailRunnable22 implements Runnable {
    final OrderRequestThread requestThread;

    ReceiveFailRunnable22(OrderRequestThread orderrequestthread) {
        this.requestThread = orderrequestthread;
    }

    public void run() {
        ToastUtils.showToast("\u6536\u8D27\u5931\u8D25");
    }
}
