/*
 * Runs on the UI thread after a successful delete. It shows a toast and finishes
 * OrderDetailsActivity without setting a result first.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class OrderDetailsDeleteSuccessRunnable implements Runnable
{
    final OrderDetailsDeleteCallback callback;

    OrderDetailsDeleteSuccessRunnable(OrderDetailsDeleteCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast("删除订单成功");
        callback.activity.finish();
    }
}
