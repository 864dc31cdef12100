/*
 * Opens Order2DetailsActivity for one finished order when its action view is tapped. The position
 * is captured when the row is bound, and the order at that position is passed serialized under
 * "details", with "type" set to "finished".
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.Order2DetailsActivity;

class FinishOrderClickListener implements View.OnClickListener {

    final FinishAdapter adapter;
    final int position;

    FinishOrderClickListener(FinishAdapter finishAdapter, int positionIn) {
        this.adapter = finishAdapter;
        this.position = positionIn;
    }

    @Override
    public void onClick(View v) {
        // The list may have been cleared or shortened by a refresh since the row was bound;
        // without this check get would throw for a stale position.
        if (adapter.fragment.orders.size() > position) {
            Intent intent = new Intent(MyApplication.getAppContext(), Order2DetailsActivity.class);
            intent.putExtra("type", "finished");
            Bundle bundle = new Bundle();
            bundle.putSerializable("details", adapter.fragment.orders.get(position));
            intent.putExtras(bundle);
            // Started through the fragment so the result comes back to the fragment, not to the
            // activity alone.
            adapter.fragment.startActivityForResult(intent, 0);
        }
    }
}
