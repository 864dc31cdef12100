/*
 * Last step of the Weibo link flow, reached from WeiboAssociateCallback through outer. On success
 * it fills a missing avatar from the Weibo icon, records the login event and calls onLoginSuccess.
 * It then closes outer.listener.activity with the close animation, and opens OrdersActivity when
 * loginType is "pull_order".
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
 * Runs once the Weibo link is saved. On a save error a toast is shown and the login screen stays
 * open.
 */
class WeiboLoginSaveCallback extends SaveCallback {
    final WeiboAssociateCallback outer;

    WeiboLoginSaveCallback(WeiboAssociateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // Only a user with no headPortrait file gets the Weibo icon through syncUserInfo, so a
            // stored avatar is kept.
            if ((AVFile) AVUser.getCurrentUser().get("headPortrait") == null) {
                outer.listener.activity.syncUserInfo(outer.platform.getDb().getUserIcon());
            }
            ToastUtils.showToast("微博登录成功");
            AVAnalytics.onEvent(MyApplication.getAppContext(), "微博登录");
            // onLoginSuccess runs before finish here, the same order as WechatLoginCallback, while
            // AssociateSaveCallback calls it last.
            outer.listener.activity.onLoginSuccess();
            outer.listener.activity.finish();
            outer.listener.activity.overridePendingTransition(0, R.anim.activity_close);
            // isEmpty handles a null loginType before equals; any value other than "pull_order"
            // just closes the screen.
            if (!TextUtils.isEmpty(outer.listener.activity.loginType)) {
                if (outer.listener.activity.loginType.equals("pull_order")) {
                    Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                    outer.listener.activity.startActivity(intent);
                }
            }
        } else {
            ToastUtils.showToast("微博登录失败");
        }
    }
}
