/*
 * Click handler that hides titleText, which MessageBadgeRunnable shows, and then starts the
 * message activity with an intent built on the application context.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MessageActivity;
import com.evnodor.evnodor.activity.MyApplication;

class MessageClickListener implements View.OnClickListener{
    final MeFragment fragment;
	MessageClickListener(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.titleText.setVisibility(View.GONE);
		fragment.startActivity(new Intent(MyApplication.getAppContext(), MessageActivity.class));
	}
}
