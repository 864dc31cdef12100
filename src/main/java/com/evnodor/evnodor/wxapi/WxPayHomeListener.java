/*
 * "Continue shopping" on the WeChat success screen: finishes the activity and then starts
 * MainActivity. finish only marks the activity for removal, so the startActivity call after it
 * still runs.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.MyApplication;

class WxPayHomeListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    WxPayHomeListener(WXPayEntryActivity wXPayEntryActivity) {
        this.activity = wXPayEntryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.startActivity(new Intent(MyApplication.getAppContext(), MainActivity.class));
    }
}
