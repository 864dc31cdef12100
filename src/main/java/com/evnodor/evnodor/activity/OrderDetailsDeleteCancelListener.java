/*
 * Negative-button handler for the confirmation dialog that OrderDetailsDeleteListener builds; it
 * cancels the dialog it was given.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class OrderDetailsDeleteCancelListener implements DialogInterface.OnClickListener
{
    final AlertDialog dialog;
    final OrderDetailsDeleteListener parent;

    OrderDetailsDeleteCancelListener(OrderDetailsDeleteListener parent,AlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The stored dialog is the one that owns this button, so the click closes it.
        this.dialog.cancel();
    }
}
