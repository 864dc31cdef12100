/*
 * Handles the row's action button by order status. An unpaid order opens PayActivity with its
 * trade number, subject, total price and detail, expecting a result under request code 1. A
 * processing order gets a dialog whose positive button leads to confirmOrder and whose negative
 * button cancels. Other statuses do nothing.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.PayActivity;

class OrderActionClickListener implements android.view.View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    OrderActionClickListener(OrderAdapter orderadapter, int i) {

        this.adapter = orderadapter;
        position = i;

    }

    public void onClick(View view) {
        // Skips clicks whose stored position is past the end of the current list.
        if (this.adapter.fragment.orders.size() > position) {
            if (this.adapter.fragment.orders.get(position).status.equals("unpaid")) {
                Intent intent = new Intent(MyApplication.getAppContext(), PayActivity.class);
                intent.putExtra("out_trade_no", this.adapter.fragment.orders.get(position).out_trade_no);
                intent.putExtra("subject", this.adapter.fragment.orders.get(position).subject);
                intent.putExtra("total_price", this.adapter.fragment.orders.get(position).total_price);
                intent.putExtra("detail", this.adapter.fragment.orders.get(position).detail);
                adapter.fragment.startActivityForResult(intent, 1);
            } else if (this.adapter.fragment.orders.get(position).status.equals("processing")) {
                AlertDialog alertdialog = (new AlertDialog.Builder(this.adapter.fragment.getActivity())).create();
                alertdialog.setMessage("\u786E\u8BA4\u5DF2\u7ECF\u6536\u5230\u8BE5\u8BA2\u5355\u4E2D\u7684\u5546\u54C1\uFF1F");
                // -2 and -1 are the dialog's negative and positive buttons, each given its own
                // listener.
                alertdialog.setButton(-2, "\u53D6\u6D88", new CancelDialogListener(this, alertdialog));
                alertdialog.setButton(-1, "\u786E\u5B9A\u6536\u8D27", new ConfirmReceiveDialogListener(this));
                alertdialog.show();
            }
        }
    }
}
