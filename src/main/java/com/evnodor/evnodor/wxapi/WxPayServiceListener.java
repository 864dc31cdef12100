/*
 * WeChat exception-screen "contact support" handler: logs "在线客服" with the label "微信支付异常" (WeChat
 * payment exception). It then opens the MQIntentBuilder chat with client info giving source
 * "支付异常", an empty product id and name, and the order number as order id.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.activity.MyApplication;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.Map;

class WxPayServiceListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    WxPayServiceListener(WXPayEntryActivity wXPayEntryActivity) {
        this.activity = wXPayEntryActivity;
    }

    @Override
    public void onClick(View view) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "微信支付异常");
        Map hashMap = new HashMap();
        hashMap.put("来源", "支付异常");
        hashMap.put("单品ID", "");
        hashMap.put("单品名称", "");
        hashMap.put("订单ID", this.activity.outTradeNo);
        Intent intent = new MQIntentBuilder(this.activity).setClientInfo((HashMap) hashMap).build();
        this.activity.startActivity(intent);
    }
}
