/*
 * Opens OrderDetailsActivity with type unpaid for the order at a fixed position. Before the order
 * is serialized, the row's current countdown value is copied into its rest_seconds.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrderDetailsActivity;

class UnpaidDetailsClickListener implements View.OnClickListener {

    final UnpaidOrderAdapter adapter;
    final int position;
    final UnpaidOrderViewHolder holder;

    UnpaidDetailsClickListener(UnpaidOrderAdapter adapter_param, int position_param, UnpaidOrderViewHolder holder_param)
    { this.adapter = adapter_param; this.position = position_param; this.holder = holder_param; }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.orders.size() > position) {
            // getTime() is cast to int and stored in rest_seconds; when the adapter restarts the
            // countdown, it multiplies rest_seconds by 1000.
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
