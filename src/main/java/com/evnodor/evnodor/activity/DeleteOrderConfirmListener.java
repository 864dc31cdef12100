/*
 * Positive button of the delete-order dialog. It reaches the activity through its parent listener
 * and starts deleteOrder.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener parent;

    DeleteOrderConfirmListener(DeleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除订单
        parent.activity.deleteOrder();
    }
}
