/*
 * Positive-button handler for the delete confirmation. It reaches OrderDetailsAllActivity through
 * the parent listener's activity field and calls deleteOrder.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class OrderDetailsAllDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final OrderDetailsAllDeleteListener parent;

    OrderDetailsAllDeleteConfirmListener(OrderDetailsAllDeleteListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.activity.deleteOrder();
    }
}
