/*
 * Dialog click handler with an empty body: pressing a button has no effect on the activity, and
 * neither the dialog nor the button index is read.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

    final SubmitProductActivity activity;

    EmptyDialogListener(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
