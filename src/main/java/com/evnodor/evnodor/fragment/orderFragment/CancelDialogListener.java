/*
 * Negative-button handler for the receipt dialog built by OrderActionClickListener: pressing it
 * only cancels that dialog, so confirmOrder is never reached and the order stays unchanged.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final OrderActionClickListener parent;
    final AlertDialog dialog;

    CancelDialogListener(OrderActionClickListener orderactionclicklistener, AlertDialog alertdialog) {
        parent = orderactionclicklistener;
        dialog = alertdialog;

    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialog.cancel();
    }
}
