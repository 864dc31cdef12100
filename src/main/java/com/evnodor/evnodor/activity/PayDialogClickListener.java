/*
 * Dialog button listener that holds its PayActivity; a click on any button index takes no action.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class PayDialogClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    PayDialogClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
