/*
 * Asks the user to confirm receipt before acting on the order. Cancel closes the dialog; confirm
 * routes through ConfirmReceiptOkListener to activity.confirmReceipt.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final Order2DetailsAllActivity activity;

    ConfirmReceiptClickListener(Order2DetailsAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on each click, and that instance is handed to the cancel
        // listener so it closes the right one.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage("确认已经收到该订单中的商品？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new ConfirmReceiptCancelListener(this, dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定收货", new ConfirmReceiptOkListener(this));
        dialog.show();
    }
}
