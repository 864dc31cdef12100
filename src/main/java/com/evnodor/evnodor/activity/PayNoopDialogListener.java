/*
 * Dialog button handler that does nothing itself; the AlertDialog's own button handling still
 * dismisses the dialog.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class PayNoopDialogListener implements DialogInterface.OnClickListener
{
    final PayActivity activity;

    PayNoopDialogListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
