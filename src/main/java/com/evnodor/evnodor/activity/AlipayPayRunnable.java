/*
 * Runs the blocking PayTask.pay call off the UI thread and hands the raw result string to
 * PayActivity's handler as a Message with what set to 1 and the result in obj.
 */
package com.evnodor.evnodor.activity;

import android.os.Message;

class AlipayPayRunnable implements Runnable
{
    final PayActivity activity;
    final String orderInfo;

    AlipayPayRunnable(PayActivity activity, String orderInfo)
    {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run()
    {
        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);

        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
