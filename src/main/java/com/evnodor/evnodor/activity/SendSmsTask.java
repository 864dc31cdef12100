/*
 * Requests a login SMS code for the phone number on a background thread and posts a success or
 * error runnable to the UI thread from there. onPostExecute already runs on the UI thread. There,
 * only after a successful request, it starts a 60-second countdown on the send-code button that
 * ticks every second.
 */
package com.evnodor.evnodor.activity;

import android.os.AsyncTask;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.evnodor.evnodor.helper.SmsCountDownTimer;

class SendSmsTask extends AsyncTask<Void, Void, Void> {
    final String phone;
    boolean succeeded;
    final LoginActivity activity;

    SendSmsTask(LoginActivity loginActivity, String phone) {
        super();
        activity = loginActivity;
        this.phone = phone;
    }

    protected Void doInBackground(Void... voids) {
        try {
            AVOSCloud.requestSMSCode(phone, "示例应用", "登录", 10);
            succeeded = true;
            activity.runOnUiThread(new SmsSentRunnable(this));
        } catch (AVException e) {
            e.printStackTrace();
            activity.runOnUiThread(new SmsErrorRunnable(this, e));
            succeeded = false;
        }
        return null;
    }

    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (succeeded) {
            new SmsCountDownTimer(activity, 60000L, 1000L, activity.sendCodeButton).start();
        }
    }
}
