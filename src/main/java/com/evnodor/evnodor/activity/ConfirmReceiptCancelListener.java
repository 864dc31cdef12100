/*
 * Negative-button handler of the confirm-receipt dialog. It cancels the dialog it was built with
 * and leaves the order untouched.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ConfirmReceiptCancelListener implements DialogInterface.OnClickListener {
    final ConfirmReceiptClickListener parent;
    final AlertDialog dialog;

    ConfirmReceiptCancelListener(ConfirmReceiptClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
    }
}
