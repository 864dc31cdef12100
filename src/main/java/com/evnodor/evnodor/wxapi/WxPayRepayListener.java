/*
 * WeChat fail-screen "continue paying" handler: sends order number, subject, total price and
 * details to PayActivity under the same keys as PayResultRepayListener, with details under
 * "detail". Unlike the cancel path in WXPayEntryActivity, it sets no "type" or
 * "need_person_number" extra.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.PayActivity;

class WxPayRepayListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    WxPayRepayListener(WXPayEntryActivity wXPayEntryActivity) {
        this.activity = wXPayEntryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), PayActivity.class);
        intent.putExtra("out_trade_no", this.activity.outTradeNo);
        intent.putExtra("subject", this.activity.subject);
        intent.putExtra("total_price", this.activity.totalPrice);
        intent.putExtra("detail", this.activity.details);
        this.activity.startActivity(intent);
    }
}
