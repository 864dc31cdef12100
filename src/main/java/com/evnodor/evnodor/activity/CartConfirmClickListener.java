/*
 * Dialog button handler that tells the shopping cart screen to delete its selected items through
 * deleteSelected(), whichever button index is reported.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

class CartConfirmClickListener implements DialogInterface.OnClickListener {
    final ShoppingCartActivity activity;

    CartConfirmClickListener(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.deleteSelected();
    }
}
