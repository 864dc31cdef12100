/*
 * Runs on the UI thread after the server confirms a deletion. It shows a success toast, sets
 * RESULT_OK with no data intent, and finishes OrderDetailsAllActivity.
 */
package com.evnodor.evnodor.activity;

import android.app.Activity;

import com.evnodor.evnodor.helper.ToastUtils;

class OrderDetailsAllDeleteSuccessRunnable implements Runnable
{
    final OrderDetailsAllDeleteCallback callback;

    OrderDetailsAllDeleteSuccessRunnable(OrderDetailsAllDeleteCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast("删除订单成功");
        callback.activity.setResult(Activity.RESULT_OK, null);
        callback.activity.finish();
    }
}
