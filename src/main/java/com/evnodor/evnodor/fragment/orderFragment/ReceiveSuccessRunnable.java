package com.evnodor.evnodor.fragment.orderFragment;

import de.greenrobot.event.EventBus;

import com.evnodor.evnodor.helper.OrderReceivedEvent;
import com.evnodor.evnodor.helper.ToastUtils;

/**
 * Applies a successful receipt on the UI thread.
 */
class ReceiveSuccessRunnable implements Runnable {

    final ReceiveGoodsThread task;

    ReceiveSuccessRunnable(ReceiveGoodsThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货成功");
        // The order sent is removed, wherever the list holds it now; orderIds is left unchanged.
        task.fragment.orders.remove(task.order);
        task.fragment.adapter.notifyDataSetChanged();
        // Posts OrderReceivedEvent so that other subscribers can react to the change.
        EventBus.getDefault().post(new OrderReceivedEvent());
    }
}
