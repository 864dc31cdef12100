/*
 * Asks the user to confirm receipt of the order at the bound position; cancelling closes the
 * dialog, and confirming hands this listener to OrderActionDialogListener.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {

    final ProcessOrderAdapter adapter;
    final int position;

    ConfirmReceiptClickListener(ProcessOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position can outlive its order after the list shrinks, so the dialog opens only
        // while it still indexes a loaded order.
        if (adapter.fragment.orders.size() > position) {
            final AlertDialog erDialog = new AlertDialog.Builder(adapter.fragment.getActivity()).create();
            erDialog.setMessage("确认已经收到该订单中的商品？");
            erDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogCancelListener(this, erDialog));
            erDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定收货", new OrderActionDialogListener(this));
            erDialog.show();
        }
    }
}
