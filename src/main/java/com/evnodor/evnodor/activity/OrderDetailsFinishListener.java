/*
 * Click handler that closes OrderDetailsActivity with finish and sets no result.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class OrderDetailsFinishListener implements View.OnClickListener
{
    final OrderDetailsActivity activity;

    OrderDetailsFinishListener(OrderDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
