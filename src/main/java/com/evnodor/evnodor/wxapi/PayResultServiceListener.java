/*
 * Exception-screen "contact support" handler. It logs an AVAnalytics event, then builds a
 * client-info map with source "支付异常" (payment exception), an empty product id and name, and the
 * order number as order id. It then opens the MQIntentBuilder chat intent built from that map.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.activity.MyApplication;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.Map;

class PayResultServiceListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultServiceListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "支付宝支付异常");
        Map hashMap = new HashMap();
        hashMap.put("来源", "支付异常");
        hashMap.put("单品ID", "");
        hashMap.put("单品名称", "");
        hashMap.put("订单ID", activity.outTradeNo);
        Intent intent = new MQIntentBuilder(activity).setClientInfo((HashMap) hashMap).build();
        activity.startActivity(intent);
    }
}
