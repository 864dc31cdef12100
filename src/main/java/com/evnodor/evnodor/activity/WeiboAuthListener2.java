/*
 * Turns a completed Weibo authorization into an auth record holding the token, the expiry time as
 * a string, the platform name weibo and the user id. It then logs in with that record and
 * continues in WeiboAssociateCallback. Errors and cancellations are ignored.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.avos.avoscloud.AVUser;

import java.util.HashMap;

class WeiboAuthListener2 implements PlatformActionListener {

  final LoginActivity activity;

    WeiboAuthListener2(LoginActivity loginActivity) {
        activity = loginActivity;
  }

  public void onError(Platform platform, int i, Throwable throwable) {
  }

  public void onComplete(Platform platform, int i, HashMap<String, Object> object) {
    AVUser.AVThirdPartyUserAuth auth = new AVUser.AVThirdPartyUserAuth(platform.getDb().getToken(), String.valueOf(platform.getDb().getExpiresTime()), "weibo", platform.getDb().getUserId());

    AVUser.loginWithAuthData(auth, new WeiboAssociateCallback(this, auth, platform));
  }

  public void onCancel(Platform platform, int i) {
  }
}
