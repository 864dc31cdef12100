/*
 * Dialog button handler in PayActivity that closes the activity with finish when the button is
 * clicked.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class PayErrorDialogListener implements DialogInterface.OnClickListener
{
    final PayActivity activity;

    PayErrorDialogListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
