/*
 * Opens the Meiqia chat from Order2DetailsActivity, logging an analytics event and tagging the
 * session with the order's out_trade_no. Afterward it clears the kefu_message preference and posts
 * KefuMessageEvent.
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

class OrderDetailsOnlineServiceListener implements android.view.View.OnClickListener {
    final Order2DetailsActivity activity;

    OrderDetailsOnlineServiceListener(Order2DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "订单详情");
        // The product ID and name keys are present but always empty; only the order ID identifies
        // what the chat concerns.
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("来源", "订单详情");
        clientInfo.put("单品ID", "");
        clientInfo.put("单品名称", "");
        clientInfo.put("订单ID", activity.order.out_trade_no);
        Intent intent = new MQIntentBuilder(activity).setClientInfo(clientInfo).build();
        activity.startActivity(intent);
        // The flag is set false before posting, so KefuMessageEvent subscribers that read it see
        // the cleared state.
        PrefsUtils.putBoolean("kefu_message", false);
        EventBus.getDefault().post(new KefuMessageEvent());
    }
}
