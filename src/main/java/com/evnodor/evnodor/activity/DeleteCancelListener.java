/*
 * Cancel button for the invalid-mobile dialog shown after a checkbox tap. It does nothing, so the
 * dialog simply closes.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final AddressSelectListener parent;

    DeleteCancelListener(AddressSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
