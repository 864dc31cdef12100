package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

class OnlineServiceClickListener implements View.OnClickListener{
    final MeFragment fragment;
	OnlineServiceClickListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The plain icon is set right away, so the red badge disappears before the chat screen
		// opens.
		Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.evnodor_me_online_service_ic);
		drawableLeft.setBounds(9, 0, 0, 0);
		fragment.serviceText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "个人页面");
		HashMap<String, String> attrs = new HashMap<String, String>();
		attrs.put("来源", "个人页面");
		attrs.put("单品ID", "");
		attrs.put("单品名称","");
		attrs.put("订单ID","");
		// Opens the customer-service chat screen through MQIntentBuilder.
		Intent i = new MQIntentBuilder(MyApplication.getAppContext()).setClientInfo(attrs).build();
		fragment.startActivity(i);
		// The flag is cleared before the event is posted, so subscribers that reread it see false.
		PrefsUtils.putBoolean("kefu_message", false);
		EventBus.getDefault().post(new KefuMessageEvent());
	}
}
