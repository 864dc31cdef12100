/*
 * Whichever dialog button triggers it, asks the fragment to confirm receipt of the order at the
 * position stored in ConfirmReceiptClickListener.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.DialogInterface;

class OrderActionDialogListener implements DialogInterface.OnClickListener {
    final ConfirmReceiptClickListener outer;

    OrderActionDialogListener(ConfirmReceiptClickListener outer_param)
    { this.outer = outer_param; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        outer.adapter.fragment.confirmReceipt(outer.position);
    }
}
