/*
 * Dialog button handler whose onClick does nothing, so pressing the button only dismisses the
 * dialog by the platform's default behaviour.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class SubmitProductCancelListener implements DialogInterface.OnClickListener {
    final SubmitProductActivity activity;

    SubmitProductCancelListener(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
