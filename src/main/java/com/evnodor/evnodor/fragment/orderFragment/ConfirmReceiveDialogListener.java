/*
 * Positive-button handler for that dialog: it passes the row position stored in the parent
 * OrderActionClickListener to the fragment's confirmOrder.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.DialogInterface;

class ConfirmReceiveDialogListener implements android.content.DialogInterface.OnClickListener {

    final OrderActionClickListener parent;

    ConfirmReceiveDialogListener(OrderActionClickListener orderactionclicklistener) {
        parent = orderactionclicklistener;

    }

    public void onClick(DialogInterface dialoginterface, int i) {
        parent.adapter.fragment.confirmOrder(parent.position);
    }
}
