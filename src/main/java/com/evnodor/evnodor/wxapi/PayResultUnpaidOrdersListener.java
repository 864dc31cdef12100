/*
 * Fail-screen secondary button: opens OrdersActivity with "ispaid" set to "unpaid". The result
 * activity is not finished, so pressing back returns to the failure message.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrdersActivity;

class PayResultUnpaidOrdersListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultUnpaidOrdersListener(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
        intent.putExtra("ispaid", "unpaid");
        this.activity.startActivity(intent);
    }
}
