/*
 * Opens the shipment-tracking screen for the order at a fixed row position. It passes the order's
 * post code, carrier, custom-delivery flag, first package's source and id, plus is_run_mode, which
 * is true only when every package has "domestic" as its freight source.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.WuLiuActivity;

class LogisticsClickListener implements android.view.View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    LogisticsClickListener(OrderAdapter orderadapter, int i) {

        this.adapter = orderadapter;
        position = i;

    }

    public void onClick(View view) {
        // The position was captured at bind time, so this bound check ignores clicks once the list
        // has shrunk below it, for example after a refresh clears it.
        if (this.adapter.fragment.orders.size() > position) {
            boolean flag1 = false;
            for (int i = 0; i < this.adapter.fragment.orders.get(position).packages.size(); i++) {
                // Any package whose freight_source is empty or not "domestic" sets flag1; e.g.
                // sources domestic and overseas give flag1 true and so is_run_mode false.
                if (TextUtils.isEmpty(this.adapter.fragment.orders.get(position).packages.get(i).freight_source) ||
                        !this.adapter.fragment.orders.get(position).packages.get(i).freight_source.equals("domestic")) {
                    flag1 = true;
                }
            }

            AVAnalytics.onEvent(MyApplication.getAppContext(), "\u67E5\u770B\u7269\u6D41");
            Intent intent = new Intent(MyApplication.getAppContext(), WuLiuActivity.class);
            intent.putExtra("post_code", this.adapter.fragment.orders.get(position).post_code);
            intent.putExtra("post_company", this.adapter.fragment.orders.get(position).post_company);
            intent.putExtra("is_custom", this.adapter.fragment.orders.get(position).is_custom_express_delivery);
            // Reads packages.get(0), so the order needs at least one package here.
            intent.putExtra("source_name", this.adapter.fragment.orders.get(position).packages.get(0).source);
            intent.putExtra("order_id", this.adapter.fragment.orders.get(position).id);
            boolean flag;
            if (!flag1) {
                flag = true;
            } else {
                flag = false;
            }
            intent.putExtra("is_run_mode", flag);
            this.adapter.fragment.startActivity(intent);
        }
    }
}
