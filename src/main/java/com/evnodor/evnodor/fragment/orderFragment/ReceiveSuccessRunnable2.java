package com.evnodor.evnodor.fragment.orderFragment;

import com.evnodor.evnodor.helper.ToastUtils;

/**
 * Runs after a successful receipt: restarts the list from page 1 with empty orders and orderIds.
 */
class ReceiveSuccessRunnable2 implements Runnable {
    final OrderRequestThread requestThread;

    ReceiveSuccessRunnable2(OrderRequestThread orderrequestthread) {
        this.requestThread = orderrequestthread;
    }

    public void run() {
        ToastUtils.showToast("\u6536\u8D27\u6210\u529F");
        requestThread.fragment.loadingView.setVisibility(0);
        // Clearing before loadOrders makes the reload start from an empty list rather than
        // appending to stale rows.
        requestThread.fragment.orders.clear();
        requestThread.fragment.orderIds.clear();
        requestThread.fragment.page = 1;
        requestThread.fragment.loadOrders();
    }
}
