/*
 * Opens Order2DetailsActivity with type "process" when an order's status text is tapped,
 * serializing that order under "details" and starting it for a result with request code 0.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.Order2DetailsActivity;

class ProcessOrderClickListener implements View.OnClickListener {

    final ProcessOrderAdapter adapter;
    final int position;

    ProcessOrderClickListener(ProcessOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A position bound before a refresh may no longer exist, so nothing opens unless it still
        // indexes a loaded order.
        if (adapter.fragment.orders.size() > position) {
            Intent intent = new Intent(MyApplication.getAppContext(), Order2DetailsActivity.class);
            intent.putExtra("type", "process");
            Bundle bundle = new Bundle();
            bundle.putSerializable("details", adapter.fragment.orders.get(position));
            intent.putExtras(bundle);
            adapter.fragment.startActivityForResult(intent, 0);
        }
    }
}
