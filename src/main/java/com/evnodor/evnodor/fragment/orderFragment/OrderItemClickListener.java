/*
 * Opens an order's detail screen when one of its package rows is tapped. It first saves the
 * countdown's remaining time into the order. It then picks OrderDetailsAllActivity for unpaid,
 * paid or timeout orders and Order2DetailsAllActivity for any other status. Either way it passes
 * the status as "type" and the whole order as a serializable "details" extra, with request code 0.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.Order2DetailsAllActivity;
import com.evnodor.evnodor.activity.OrderDetailsAllActivity;

class OrderItemClickListener implements android.view.View.OnClickListener {

    final OrderAdapter adapter;

    final int position;

    final OrderViewHolder2 holder;

    OrderItemClickListener(OrderAdapter orderadapter, int i, OrderViewHolder2 orderviewholder) {
        this.adapter = orderadapter;
        position = i;
        holder = orderviewholder;
    }

    public void onClick(View view) {
        // Ignores clicks whose captured position no longer exists after the list shrank.
        if (this.adapter.fragment.orders.size() > position) {
            // getTime is cast to int and stored in rest_seconds, which the adapter multiplies by
            // 1000 the next time it binds this order.
            this.adapter.fragment.orders.get(position).rest_seconds = (int) holder.countdownView.getTime();
            if (this.adapter.fragment.orders.get(position).status.equals("unpaid") ||
                    this.adapter.fragment.orders.get(position).status.equals("paid") ||
                    this.adapter.fragment.orders.get(position).status.equals("timeout")) {
                Intent intent = new Intent(MyApplication.getAppContext(), OrderDetailsAllActivity.class);
                intent.putExtra("type", this.adapter.fragment.orders.get(position).status);
                Bundle bundle = new Bundle();
                // putSerializable requires the order object to be Serializable; the receiving
                // activity reads it back under "details".
                bundle.putSerializable("details", this.adapter.fragment.orders.get(position));
                intent.putExtras(bundle);
                adapter.fragment.startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(MyApplication.getAppContext(), Order2DetailsAllActivity.class);
                intent.putExtra("type", this.adapter.fragment.orders.get(position).status);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", this.adapter.fragment.orders.get(position));
                intent.putExtras(bundle);
                this.adapter.fragment.startActivityForResult(intent, 0);
            }
        }
    }
}
