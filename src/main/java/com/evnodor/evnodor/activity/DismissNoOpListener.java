/*
 * Dialog button handler for the shopping cart screen that does nothing, so the button has no
 * effect beyond the dialog's own handling.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class DismissNoOpListener implements DialogInterface.OnClickListener {
    final ShoppingCartActivity activity;

    DismissNoOpListener(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
