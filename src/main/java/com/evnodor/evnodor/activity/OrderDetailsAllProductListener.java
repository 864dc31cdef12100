/*
 * Opens ProductActivity for one package of the order shown in OrderDetailsAllActivity, chosen by
 * the list position fixed when the listener was made.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailsAllProductListener implements View.OnClickListener
{
    final OrderDetailsAllActivity activity;
    final int position;

    OrderDetailsAllProductListener(OrderDetailsAllActivity activity,int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent gotoProductIntent = new Intent(MyApplication.getAppContext(),ProductActivity.class);
        gotoProductIntent.putExtra("type","onlyId");
        // position is fixed at construction, so if order.packages changes later, the click uses
        // whatever package then sits at that index.
        gotoProductIntent.putExtra("objectId",activity.order.packages.get(position).id);
        // The product screen is started for a result with request code 0.
        activity.startActivityForResult(gotoProductIntent, 0);
    }
}
