/*
 * Opens PayActivity for the order shown in OrderDetailsAllActivity. It passes out_trade_no,
 * subject, total_price and detail as extras under the same key names. It uses startActivity, so no
 * payment result comes back to this screen.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailsAllPayListener implements View.OnClickListener
{
    final OrderDetailsAllActivity activity;

    OrderDetailsAllPayListener(OrderDetailsAllActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(MyApplication.getAppContext(),PayActivity.class);
        intent.putExtra("out_trade_no", activity.order.out_trade_no);
        intent.putExtra("subject", activity.order.subject);
        intent.putExtra("total_price", activity.order.total_price);
        intent.putExtra("detail", activity.order.detail);
        activity.startActivity(intent);
    }
}
