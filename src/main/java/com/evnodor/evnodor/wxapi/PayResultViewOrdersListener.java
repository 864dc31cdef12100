/*
 * Exception-screen secondary button: opens OrdersActivity with "ispaid" set to "unpaid", the same
 * extra the fail screen sends, and leaves the result activity open beneath it.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrdersActivity;

class PayResultViewOrdersListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultViewOrdersListener(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
        intent.putExtra("ispaid", "unpaid");
        this.activity.startActivity(intent);
    }
}
