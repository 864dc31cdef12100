/*
 * Posts an OrderCreatedEvent to the default EventBus from its own thread rather than the caller's.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.OrderCreatedEvent;

import de.greenrobot.event.EventBus;

class PaySuccessNotifier extends Thread {
    final PayHandler handler;

    PaySuccessNotifier(PayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new OrderCreatedEvent());
    }
}
