/*
 * Guards order deletion on Order2DetailsAllActivity with a confirmation dialog. Cancel closes it;
 * the delete button routes through DeleteOrderConfirmListener to activity.deleteOrder.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DeleteOrderClickListener implements View.OnClickListener {
    final Order2DetailsAllActivity activity;

    DeleteOrderClickListener(Order2DetailsAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new dialog, and that instance goes to the cancel listener so it
        // dismisses the right one.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage("确认删除订单？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DeleteOrderCancelListener(this, dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除订单", new DeleteOrderConfirmListener(this));
        dialog.show();
    }
}
