/*
 * Negative-button handler of an Order2DetailsActivity dialog. It cancels the dialog stored at
 * construction and leaves the order as it was.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class OrderDetailsDialogCancelListener implements DialogInterface.OnClickListener {
    final Order2DetailsActivity activity;
    final AlertDialog dialog;

    OrderDetailsDialogCancelListener(Order2DetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
    }
}
