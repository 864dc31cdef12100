/*
 * Starts the customer-service chat from OrderDetailsActivity. It records an AVAnalytics event,
 * sends client info that holds the order's out_trade_no, opens the MQIntentBuilder intent, then
 * sets kefu_message to false and posts KefuMessageEvent.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

class OrderDetailsServiceListener implements View.OnClickListener
{
    final OrderDetailsActivity activity;

    OrderDetailsServiceListener(OrderDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "订单详情");

        HashMap<String,String> attrs = new HashMap<String, String>();
        attrs.put("来源","订单详情");
        // The product keys are present but empty; only the order id is known on this screen.
        attrs.put("单品ID","");
        attrs.put("单品名称","");
        attrs.put("订单ID",activity.order.out_trade_no);
        Intent intent = new MQIntentBuilder(activity).setClientInfo(attrs).build();
        activity.startActivity(intent); //跳转到美洽客服系统窗口
        // Clearing the preference before posting means any subscriber that checks kefu_message on
        // this event already sees false.
        PrefsUtils.putBoolean("kefu_message",false);
        EventBus.getDefault().post(new KefuMessageEvent());
    }
}
