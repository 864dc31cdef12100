/*
 * Dialog button handler that finishes PayActivity, leaving the payment screen when the user
 * confirms exit.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class PayExitDialogListener implements DialogInterface.OnClickListener
{
    final PayActivity activity;

    PayExitDialogListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
