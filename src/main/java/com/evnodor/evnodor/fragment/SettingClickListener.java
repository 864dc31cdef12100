/*
 * Click handler that starts the settings activity for a result with request code 200, which
 * differs from the 1001 used for orders, so the two results can be told apart.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener{
    final MeFragment fragment;
	SettingClickListener(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.startActivityForResult(new Intent(MyApplication.getAppContext(), SettingActivity.class), 200);
	}
}
