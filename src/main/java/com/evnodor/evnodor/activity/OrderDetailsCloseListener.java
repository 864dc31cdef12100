/*
 * Click handler that closes Order2DetailsActivity by calling finish().
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class OrderDetailsCloseListener implements android.view.View.OnClickListener {
    final Order2DetailsActivity activity;

    OrderDetailsCloseListener(Order2DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
