/*
 * Opens Order2DetailsActivity for a finished order when one of its package views is tapped. It
 * passes the same extras as the order's action view, the whole order under "details" and
 * "finished" as "type", so every package of an order leads to the same screen.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.Order2DetailsActivity;

class FinishPackageClickListener implements View.OnClickListener {
    final FinishAdapter adapter;
    final int position;

    FinishPackageClickListener(FinishAdapter finishAdapter, int positionIn) {
        this.adapter = finishAdapter;
        this.position = positionIn;
    }

    @Override
    public void onClick(View v) {
        // Guards against a position left stale by a refresh that shortened the list after binding;
        // get would otherwise throw.
        if (adapter.fragment.orders.size() > position) {
            Intent intent = new Intent(MyApplication.getAppContext(), Order2DetailsActivity.class);
            intent.putExtra("type", "finished");
            Bundle bundle = new Bundle();
            bundle.putSerializable("details", adapter.fragment.orders.get(position));
            intent.putExtras(bundle);
            adapter.fragment.startActivityForResult(intent, 0);
        }
    }
}
