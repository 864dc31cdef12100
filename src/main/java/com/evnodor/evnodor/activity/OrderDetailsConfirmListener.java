/*
 * Positive-button handler that calls confirmReceipt on Order2DetailsActivity once the user accepts
 * the dialog.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class OrderDetailsConfirmListener implements DialogInterface.OnClickListener {
    final Order2DetailsActivity activity;

    OrderDetailsConfirmListener(Order2DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmReceipt();
    }
}
