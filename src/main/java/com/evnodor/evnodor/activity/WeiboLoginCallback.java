/*
 * Completes Weibo login. On success it shows a toast, logs an analytics event and syncs the
 * profile from the Weibo icon when the user has no stored headPortrait. It then reports the login
 * to the activity, closes it with a slide-down exit and opens OrdersActivity when loginType is
 * pull_order. On failure it only shows a toast.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.ToastUtils;

class WeiboLoginCallback extends LogInCallback<AVUser> {

  final LoginActivity activity;
  final SinaWeibo weibo;

  WeiboLoginCallback(LoginActivity loginActivity, SinaWeibo weibo) {
      activity = loginActivity;
      this.weibo = weibo;
  }

  @Override
  public void done(AVUser avUser, AVException e) {
    if (e == null) {
      ToastUtils.showToast("微博登录成功");
      AVAnalytics.onEvent(MyApplication.getAppContext(), "微博登录");
      this.weibo.getDb().getUserIcon();
      AVFile avFile = (AVFile) AVUser.getCurrentUser().get("headPortrait");
      // use the Weibo avatar when the user has no head portrait yet
      if (avFile == null) {
        activity.syncUserInfo(this.weibo.getDb().getUserIcon());
      }
      activity.onLoginSuccess();
      activity.finish();
      activity.overridePendingTransition(0, R.anim.push_down_out);

      // TextUtils.isEmpty rules out a null or empty loginType before the equals check, so a
      // missing type skips the orders screen.
      if(!TextUtils.isEmpty(activity.loginType) && activity.loginType.equals("pull_order")){
          Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
          activity.startActivity(intent);
      }

    } else {
      ToastUtils.showToast("微博登录失败");
    }
  }
}
