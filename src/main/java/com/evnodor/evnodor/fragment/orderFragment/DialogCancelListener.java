/*
 * Cancel-button handler for the receipt confirmation dialog: it cancels the dialog it was given,
 * so nothing is sent and the order list stays as it is.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final ConfirmReceiptClickListener listener;
    final AlertDialog dialog;

    DialogCancelListener(ConfirmReceiptClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.cancel();
    }
}
