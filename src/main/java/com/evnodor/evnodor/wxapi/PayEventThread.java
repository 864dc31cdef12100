/*
 * Posts an OrderCreatedEvent and then an OrderRefreshEvent on the default EventBus from its own
 * thread once started; WxPayQueryCallback starts one after the server confirms a WeChat payment.
 */
package com.evnodor.evnodor.wxapi;

import com.evnodor.evnodor.helper.OrderCreatedEvent;
import com.evnodor.evnodor.helper.OrderRefreshEvent;

import de.greenrobot.event.EventBus;

class PayEventThread extends Thread {
    final WxPayQueryCallback callback;

    PayEventThread(WxPayQueryCallback wxPayQueryCallback) {
        this.callback = wxPayQueryCallback;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new OrderCreatedEvent());
        EventBus.getDefault().post(new OrderRefreshEvent());
    }
}
