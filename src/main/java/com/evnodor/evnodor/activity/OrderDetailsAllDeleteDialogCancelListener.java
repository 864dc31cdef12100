/*
 * Negative-button handler for the confirmation dialog that OrderDetailsAllDeleteDialogListener
 * builds; clicking it cancels that dialog.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class OrderDetailsAllDeleteDialogCancelListener implements DialogInterface.OnClickListener
{
    final AlertDialog dialog;
    final OrderDetailsAllDeleteDialogListener parent;

    OrderDetailsAllDeleteDialogCancelListener(OrderDetailsAllDeleteDialogListener parent,AlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Uses the dialog passed in at construction, which is the same dialog that owns this
        // button.
        this.dialog.cancel();
    }
}
