/*
 * Handles a click on one package row of an unpaid order. It stores the holder's countdown value in
 * the order's rest_seconds and opens OrderDetailsActivity for a result, with type unpaid and the
 * order serialized under details.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrderDetailsActivity;

class UnpaidItemClickListener implements View.OnClickListener {

    final UnpaidOrderAdapter adapter;
    final int position;
    final UnpaidOrderViewHolder holder;

    UnpaidItemClickListener(UnpaidOrderAdapter adapter_param, int position_param, UnpaidOrderViewHolder holder_param)
    { this.adapter = adapter_param; this.position = position_param; this.holder = holder_param; }

    @Override
    public void onClick(View v) {
        // Each package row of an order gets its own listener with the same position, so every row
        // of that order opens the same details.
        if (adapter.fragment.orders.size() > position) {
            adapter.fragment.orders.get(position).rest_seconds = (int) holder.countdownView.getTime();
            Intent intent = new Intent(MyApplication.getAppContext(), OrderDetailsActivity.class);
            intent.putExtra("type", "unpaid");
            Bundle bundle = new Bundle();
            bundle.putSerializable("details", adapter.fragment.orders.get(position));
            intent.putExtras(bundle);
            adapter.fragment.startActivityForResult(intent, 0);
        }
    }
}
