/*
 * Opens OrderDetailsActivity with type "paid" when an order's details link is tapped, serializing
 * that order under "details" and starting it for a result with request code 0.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrderDetailsActivity;

class PaidOrderClickListener implements View.OnClickListener {

    final PaidOrderAdapter adapter;
    final int position;

    PaidOrderClickListener(PaidOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A position bound before a refresh may no longer exist, so the size check keeps get()
        // from throwing IndexOutOfBoundsException.
        if (adapter.fragment.orders.size() > position) {
            Intent intent = new Intent(MyApplication.getAppContext(), OrderDetailsActivity.class);
            intent.putExtra("type", "paid");
            Bundle bundle = new Bundle();
            bundle.putSerializable("details", adapter.fragment.orders.get(position));
            intent.putExtras(bundle);
            adapter.fragment.startActivityForResult(intent, 0);
        }
    }
}
