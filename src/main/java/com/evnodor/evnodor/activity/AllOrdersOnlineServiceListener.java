/*
 * Click handler that starts the Meiqia chat for the order on Order2DetailsAllActivity, with an
 * analytics event and the order's out_trade_no as client info. Afterward it resets the
 * kefu_message preference and broadcasts KefuMessageEvent on the default EventBus.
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

class AllOrdersOnlineServiceListener implements View.OnClickListener {
    final Order2DetailsAllActivity activity;

    AllOrdersOnlineServiceListener(Order2DetailsAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 在线客服
        AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "订单详情");
        // The product ID and name entries are always sent empty; the order is identified only by
        // out_trade_no.
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("来源", "订单详情");
        clientInfo.put("单品ID", "");
        clientInfo.put("单品名称", "");
        clientInfo.put("订单ID", activity.order.out_trade_no);
        Intent intent = new MQIntentBuilder(activity)
                .setClientInfo(clientInfo)
                .build();
        activity.startActivity(intent);
        // The preference is cleared before the event is posted, so handlers of KefuMessageEvent
        // read false.
        PrefsUtils.putBoolean("kefu_message", false);
        EventBus.getDefault().post(new KefuMessageEvent());
    }
}
