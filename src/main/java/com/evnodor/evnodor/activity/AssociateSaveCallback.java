/*
 * Finishes WeChat sign-in once AuthDataLoginCallback has linked the auth data to the current
 * AVUser. On success it fills in a missing avatar, records the login event and closes the login
 * screen with the close animation. When the screen was opened with the "pull_order" login type, it
 * then opens OrdersActivity.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.ToastUtils;

/**
 * Last step of the WeChat auth flow, reaching the login activity through parent.parent. A save
 * error shows a toast.
 */
class AssociateSaveCallback extends SaveCallback {
    final AuthDataLoginCallback parent;

    AssociateSaveCallback(AuthDataLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // Only a user with no stored headPortrait file gets the WeChat profile icon from the
            // platform's local DB, so an existing avatar is never overwritten.
            if ((AVFile) AVUser.getCurrentUser().get("headPortrait") == null) {
                parent.parent.loginActivity.syncUserInfo(parent.platform.getDb().getUserIcon());
            }
            ToastUtils.showToast("微信登录成功");
            AVAnalytics.onEvent(MyApplication.getAppContext(), "微信登录");
            parent.parent.loginActivity.finish();
            parent.parent.loginActivity.overridePendingTransition(0, R.anim.activity_close);
            // isEmpty handles a null loginType before equals is called; only the "pull_order"
            // entry point goes on to OrdersActivity.
            if (!TextUtils.isEmpty(parent.parent.loginActivity.loginType)) {
                if (parent.parent.loginActivity.loginType.equals("pull_order")) {
                    Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                    parent.parent.loginActivity.startActivity(intent);
                }
            }
            // Called after finish and the optional startActivity, while WechatLoginCallback and
            // WeiboLoginSaveCallback call onLoginSuccess before finish.
            parent.parent.loginActivity.onLoginSuccess();
        } else {
            ToastUtils.showToast("微信登录失败：" + e.getMessage());
        }
    }

}
