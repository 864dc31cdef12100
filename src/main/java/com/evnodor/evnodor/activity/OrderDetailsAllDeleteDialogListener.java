/*
 * Click handler that asks for confirmation before an order is deleted from
 * OrderDetailsAllActivity. Each click builds and shows a fresh AlertDialog with a cancel button
 * and a delete button.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class OrderDetailsAllDeleteDialogListener implements View.OnClickListener
{
    final OrderDetailsAllActivity activity;

    OrderDetailsAllDeleteDialogListener(OrderDetailsAllActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage("确认删除订单？");
        // The cancel listener receives this dialog so that it can cancel it. Only the positive
        // button leads to deleteOrder.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new OrderDetailsAllDeleteDialogCancelListener(this,dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除订单", new OrderDetailsAllDeleteDialogConfirmListener(this));
        dialog.show();
    }
}
