/*
 * Secondary button on the success screen: opens OrdersActivity with the "ispaid" extra set to
 * "paid" and leaves the result activity open beneath it. The fail and exception listeners set the
 * same key to "unpaid".
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrdersActivity;

class PayResultOrdersPaidListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultOrdersPaidListener(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
        intent.putExtra("ispaid", "paid");
        this.activity.startActivity(intent);
    }
}
