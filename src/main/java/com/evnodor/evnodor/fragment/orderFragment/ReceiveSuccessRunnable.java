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
        // The order is removed by the captured index, not by id, and orderIds is left unchanged.
        task.fragment.orders.remove(task.orderIndex);
        task.fragment.adapter.notifyDataSetChanged();
        // Posts OrderReceivedEvent so that other subscribers can react to the change.
        EventBus.getDefault().post(new OrderReceivedEvent());
    }
}
