/*
 * Dialog button handler with an empty onClick; the button simply closes the dialog through the
 * platform's default dismissal.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class SubmitProductNoopListener implements DialogInterface.OnClickListener {
    final SubmitProductActivity activity;

    SubmitProductNoopListener(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
