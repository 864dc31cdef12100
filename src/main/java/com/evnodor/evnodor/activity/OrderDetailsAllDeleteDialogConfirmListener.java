/*
 * Positive-button handler that starts the order deletion by calling deleteOrder on
 * OrderDetailsAllActivity, which it reaches through the parent listener.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class OrderDetailsAllDeleteDialogConfirmListener implements DialogInterface.OnClickListener
{
    final OrderDetailsAllDeleteDialogListener parent;

    OrderDetailsAllDeleteDialogConfirmListener(OrderDetailsAllDeleteDialogListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.activity.deleteOrder();
    }
}
