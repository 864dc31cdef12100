package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

import com.evnodor.evnodor.helper.SmsCountDownTimer;
import com.evnodor.evnodor.helper.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneSaveCallback extends SaveCallback {
    final BindPhoneSendTask task;
    BindPhoneSaveCallback(BindPhoneSendTask task) {
        this.task = task;
    }

    @Override
    public void done(AVException e) {
        // The verification SMS is requested only after the number is saved on the user.
        if (e == null) {
            //保存成功
            //设置锁定时间.1分钟
            ToastUtils.showToast("发送成功");
            // Locks the send button for 60,000 ms with a tick every 1000 ms, which is 60
            // one-second steps.
            SmsCountDownTimer countDownTimer = new SmsCountDownTimer(task.activity, 1000 * 60, 1000, task.activity.sendCodeButton);
            countDownTimer.start();
            //发送验证码
            AVUser.requestMobilePhoneVerifyInBackground(task.phone, new MobileCodeCallback(this));
        } else {
            try {
                // The error message is parsed as JSON with an "error" field. If parsing fails, a
                // generic failure toast is shown and the error is logged.
                JSONObject data = new JSONObject(e.getMessage());
                ToastUtils.showToast(data.getString("error"));
            } catch (JSONException e1) {
                e1.printStackTrace();
                ToastUtils.showToast("发送失败");
            }
        }
    }
}
