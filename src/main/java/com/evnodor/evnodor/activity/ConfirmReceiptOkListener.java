/*
 * Positive button of the confirm-receipt dialog. It reaches the activity through its parent
 * listener and confirms receipt for the current order's id.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class ConfirmReceiptOkListener implements DialogInterface.OnClickListener {
    final ConfirmReceiptClickListener parent;

    ConfirmReceiptOkListener(ConfirmReceiptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.confirmReceipt(parent.activity.order.id);
    }
}
