/*
 * Thread that posts one CartRefreshEvent on the default EventBus when created with refresh set to
 * true, and does nothing when it is false. The post is made from this thread.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.CartRefreshEvent;

import de.greenrobot.event.EventBus;

class OrdersRefreshThread extends Thread
{
    final OrdersActivity activity;
    final boolean refresh;

    OrdersRefreshThread(OrdersActivity activity, boolean refresh)
    {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run()
    {
        if(refresh)
        {
            EventBus.getDefault().post(new CartRefreshEvent());
        }
    }
}
