/*
 * Opens WuLiuActivity for the order shown in Order2DetailsAllActivity. It passes the tracking
 * number, carrier, custom-delivery flag, order ID and the first package's source, plus a run-mode
 * flag derived from every package's freight_source.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;

class AllOrdersLogisticsClickListener implements android.view.View.OnClickListener {
    final Order2DetailsAllActivity activity;

    AllOrdersLogisticsClickListener(Order2DetailsAllActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // runMode stays true only when each package has freight_source exactly "domestic".
        // Example: domestic, domestic, overseas makes it false, and so does a single empty value.
        boolean runMode = true;
        //只有全部包裹都来自国内时才使用该模式
        for (int i = 0; i < activity.order.packages.size(); i++) {

            if (TextUtils.isEmpty(activity.order.packages.get(i).freight_source) || !activity.order.packages.get(i).freight_source.equals("domestic")) {
                runMode = false;
            }
        }
        AVAnalytics.onEvent(MyApplication.getAppContext(), "查看物流");
        Intent intent = new Intent(MyApplication.getAppContext(), WuLiuActivity.class);
        intent.putExtra("post_code", activity.order.post_code);
        intent.putExtra("post_company", activity.order.post_company);
        intent.putExtra("is_custom", activity.order.is_custom_express_delivery);
        // Reads packages.get(0), so the order must hold at least one package when clicked.
        intent.putExtra("source_name", activity.order.packages.get(0).source);
        intent.putExtra("order_id", activity.order.id);
        intent.putExtra("is_run_mode", runMode);

        activity.startActivity(intent);
    }
}
