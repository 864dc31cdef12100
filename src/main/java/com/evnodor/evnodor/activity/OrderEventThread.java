/*
 * Posts a single OrderCreatedEvent to the default EventBus from its own thread and then ends; run
 * does not read the stored callback.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.OrderCreatedEvent;

import de.greenrobot.event.EventBus;

class OrderEventThread extends Thread {

    final OrderCreateCallback orderCallback;

    OrderEventThread(OrderCreateCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    public void run() {
        EventBus.getDefault().post(new OrderCreatedEvent());
    }
}
