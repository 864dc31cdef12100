/*
 * Handles a WeChat login result for the given Wechat platform. On success it shows a toast,
 * records the login event, fills a missing avatar from the WeChat icon and calls onLoginSuccess.
 * It then closes LoginActivity with the close animation and opens OrdersActivity for the
 * "pull_order" entry. A failure only shows a toast and leaves the login screen open.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.ToastUtils;

class WechatLoginCallback extends LogInCallback<AVUser> {
    final LoginActivity loginActivity;
    final Wechat wechat;

    WechatLoginCallback(LoginActivity loginActivity, Wechat wechat) {
        this.loginActivity = loginActivity;
        this.wechat = wechat;
    }

    @Override
    public void done(AVUser avUser, AVException e) {
        if (e == null) {
            ToastUtils.showToast("微信登录成功");
            AVAnalytics.onEvent(MyApplication.getAppContext(), "微信登录");
            // A null headPortrait on the current user means no avatar file is stored, so the
            // WeChat icon is synced and an existing avatar is never replaced.
            if ((AVFile) AVUser.getCurrentUser().get("headPortrait") == null) {
                loginActivity.syncUserInfo(wechat.getDb().getUserIcon());
            }
            loginActivity.onLoginSuccess();
            loginActivity.finish();
            loginActivity.overridePendingTransition(0, R.anim.activity_close);
            // isEmpty handles a null loginType before equals is called.
            if (!TextUtils.isEmpty(loginActivity.loginType)) {
                if (loginActivity.loginType.equals("pull_order")) {
                    Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                    loginActivity.startActivity(intent);
                }
            }
        } else {
            ToastUtils.showToast("微信登录失败");
        }
    }
}
