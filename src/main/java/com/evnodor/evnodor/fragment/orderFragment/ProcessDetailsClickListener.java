/*
 * Opens Order2DetailsActivity with type process and the whole order serialized under details,
 * started from the fragment for a result with request code 0.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.Order2DetailsActivity;

class ProcessDetailsClickListener implements View.OnClickListener {

    final ProcessOrderAdapter adapter;
    final int position;

    ProcessDetailsClickListener(ProcessOrderAdapter adapter_param, int position_param)
    { this.adapter = adapter_param; this.position = position_param; }

    @Override
    public void onClick(View v) {
        // Positions are fixed at bind time, so the size check stops a stale position from reading
        // past the list.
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
