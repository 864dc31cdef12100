/*
 * Click handler that closes OrderDetailsAllActivity with finish. Unlike the delete success path,
 * it sets no result first.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class OrderDetailsAllFinishListener implements View.OnClickListener
{
    final OrderDetailsAllActivity activity;

    OrderDetailsAllFinishListener(OrderDetailsAllActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
