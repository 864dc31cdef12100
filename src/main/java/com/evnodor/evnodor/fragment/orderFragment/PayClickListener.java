/*
 * Starts PayActivity for the unpaid order at a fixed position. The order's trade number, subject,
 * total price and detail go in as extras, and the fragment waits for a result with request code 0.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.PayActivity;

class PayClickListener implements View.OnClickListener {

    final UnpaidOrderAdapter adapter;
    final int position;

    PayClickListener(UnpaidOrderAdapter adapter_param, int position_param)
    { this.adapter = adapter_param; this.position = position_param; }

    @Override
    public void onClick(View v) {
        // The size check ignores a click whose stored position is past the end of a list that
        // shrank after binding.
        if (adapter.fragment.orders.size() > position) {
            Intent intent = new Intent(MyApplication.getAppContext(), PayActivity.class);
            intent.putExtra("out_trade_no", adapter.fragment.orders.get(position).out_trade_no);
            intent.putExtra("subject", adapter.fragment.orders.get(position).subject);
            intent.putExtra("total_price", adapter.fragment.orders.get(position).total_price);
            intent.putExtra("detail", adapter.fragment.orders.get(position).detail);
            adapter.fragment.startActivityForResult(intent, 0);
        }
    }
}
