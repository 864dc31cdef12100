/*
 * Completes phone-number login. On success it shows a toast, logs an analytics event, reports the
 * login to the activity and closes it with a slide-down exit animation; it also opens
 * OrdersActivity when loginType is pull_order. On failure it shows the error field parsed from the
 * exception message as JSON.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.ToastUtils;

import org.json.JSONObject;

class PhoneLoginCallback extends LogInCallback<AVUser> {

  final LoginActivity activity;

    PhoneLoginCallback(LoginActivity loginActivity) {
        activity = loginActivity;
  }

  public void done(AVUser avUser, AVException e) {
    if (e == null) {
      AVUser.getCurrentUser().getSessionToken();
      AVUser.getCurrentUser().getObjectId();
      ToastUtils.showToast("登录成功");
      AVAnalytics.onEvent(MyApplication.getAppContext(), "手机号登录");
      activity.onLoginSuccess();
      activity.finish();
      activity.overridePendingTransition(0, R.anim.push_down_out);
        if(!TextUtils.isEmpty(activity.loginType) && activity.loginType.equals("pull_order")){
            Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
            activity.startActivity(intent);
        }
    } else {
      try {
        // A message that is not JSON, or has no error field, is only logged and no toast appears.
        ToastUtils.showToast(new JSONObject(e.getMessage()).getString("error"));
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
  }

}
