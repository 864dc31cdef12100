/*
 * Handles the result of checking the SMS code for the phone being bound. On success it shows a
 * toast, puts the activity's phone number in the result intent with result code 0 and finishes the
 * screen. On failure it shows a toast with the error message and the screen stays open.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;

import com.evnodor.evnodor.helper.ToastUtils;

class BindPhoneVerifyCallback extends AVMobilePhoneVerifyCallback {

    final BindPhoneActivity activity;

    BindPhoneVerifyCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {

        if (e == null) {
            //验证成功
            ToastUtils.showToast("绑定手机号成功");

            Intent resultIntent = new Intent();
            resultIntent.putExtra("phone", activity.phone);
            activity.setResult(0, resultIntent);
            activity.finish();
        } else {
            //验证失败的代码

            ToastUtils.showToast("验证失败" + e.getMessage());
        }

    }

}
