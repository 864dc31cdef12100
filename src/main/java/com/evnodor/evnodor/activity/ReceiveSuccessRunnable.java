/*
 * UI-thread step after a confirmed receipt on Order2DetailsActivity. It toasts, posts
 * OrderReceivedEvent on the default EventBus, then finishes without setting a result.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.OrderReceivedEvent;
import com.evnodor.evnodor.helper.ToastUtils;

import de.greenrobot.event.EventBus;

class ReceiveSuccessRunnable implements Runnable {
    final ReceiveGoodsThread parent;

    ReceiveSuccessRunnable(ReceiveGoodsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("收货成功");
        // 更新UI
        EventBus.getDefault().post(new OrderReceivedEvent());
        parent.activity.finish();
    }
}
