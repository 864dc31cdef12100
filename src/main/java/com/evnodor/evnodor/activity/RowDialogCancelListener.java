/*
 * Cancel button of the invalid-mobile dialog raised by a row-area tap. It does nothing beyond
 * letting the dialog close.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class RowDialogCancelListener implements DialogInterface.OnClickListener {
    final AddressRowClickListener parent;

    RowDialogCancelListener(AddressRowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
