/*
 * Runs on the UI thread after a failed SMS request and shows the error field parsed from the
 * exception message as JSON. If the message does not parse, the exception is only logged.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.evnodor.evnodor.helper.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsErrorRunnable implements Runnable {
    final SendSmsTask task;
    final AVException exception;

    SmsErrorRunnable(SendSmsTask sendSmsTask, AVException aVException) {
        task = sendSmsTask;
        exception = aVException;
    }

    public void run() {
        try {
            ToastUtils.showToast(new JSONObject(exception.getMessage()).getString("error"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
