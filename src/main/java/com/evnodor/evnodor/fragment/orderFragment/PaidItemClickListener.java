/*
 * Opens OrderDetailsActivity with type "paid" for the order holding the tapped product row,
 * passing that order serialized under "details" and awaiting a result with request code 0.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrderDetailsActivity;

class PaidItemClickListener implements View.OnClickListener {

    final PaidOrderAdapter adapter;
    final int position;

    PaidItemClickListener(PaidOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The bound position can be stale after the list is cleared or shortened, so nothing opens
        // unless it still indexes a loaded order.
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
