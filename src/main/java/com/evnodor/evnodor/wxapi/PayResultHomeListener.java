/*
 * Handles "continue shopping" on the success screen: starts MainActivity with a plain intent and
 * then finishes the result activity, so pressing back does not return to it.
 */
package com.evnodor.evnodor.wxapi;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.MyApplication;

class PayResultHomeListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultHomeListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
