/*
 * Positive-button handler of the delete dialog on Order2DetailsActivity; it starts
 * activity.deleteOrder().
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class OrderDetailsDialogOkListener implements DialogInterface.OnClickListener {
    final Order2DetailsActivity activity;

    OrderDetailsDialogOkListener(Order2DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除订单
        activity.deleteOrder();
    }
}
