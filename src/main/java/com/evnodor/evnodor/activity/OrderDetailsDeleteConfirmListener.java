/*
 * Positive-button handler that calls deleteOrder on OrderDetailsActivity, which it reaches through
 * the parent listener's activity field.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class OrderDetailsDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final OrderDetailsDeleteListener parent;

    OrderDetailsDeleteConfirmListener(OrderDetailsDeleteListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.activity.deleteOrder();
    }
}
