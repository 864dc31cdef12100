/*
 * Click handler that closes Order2DetailsAllActivity by calling finish().
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class AllOrdersCloseListener implements View.OnClickListener {
    final Order2DetailsAllActivity activity;

    AllOrdersCloseListener(Order2DetailsAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
