/*
 * UI-thread step after a successful delete on Order2DetailsActivity: it shows a toast and finishes
 * without setting a result.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class DeleteOrderSuccessRunnable implements Runnable {
    final DeleteOrderCallback parent;

    DeleteOrderSuccessRunnable(DeleteOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast("删除订单成功");
        parent.activity.finish();
    }
}
