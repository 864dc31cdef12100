/*
 * WeChat exception-screen secondary button: opens OrdersActivity with "ispaid" set to "unpaid",
 * the same extra the fail screen sends, without finishing the result activity.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrdersActivity;

class WxPayViewOrdersListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    WxPayViewOrdersListener(WXPayEntryActivity wXPayEntryActivity) {
        this.activity = wXPayEntryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
        intent.putExtra("ispaid", "unpaid");
        this.activity.startActivity(intent);
    }
}
