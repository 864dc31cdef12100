/*
 * Opens ProductActivity for the package at a fixed position in the current order, asking it to
 * load by ID alone.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailsProductClickListener implements android.view.View.OnClickListener {
    final Order2DetailsActivity activity;
    final int position;

    /**
     * position is captured when the row is bound and must still index order.packages at click
     * time.
     */
    OrderDetailsProductClickListener(Order2DetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        intent.putExtra("type", "onlyId");
        intent.putExtra("objectId", activity.order.packages.get(position).id);
        // Request code 0 is what onActivityResult in Order2DetailsActivity receives when
        // ProductActivity returns.
        activity.startActivityForResult(intent,0);
    }
}
