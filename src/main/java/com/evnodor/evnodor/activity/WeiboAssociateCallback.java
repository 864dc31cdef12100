/*
 * Second step of Weibo login. When login with the auth data succeeds, it links the same auth data
 * to the current user and passes the outcome to WeiboLoginSaveCallback; otherwise it shows a
 * failure toast.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class WeiboAssociateCallback extends LogInCallback<AVUser> {

    final AVUser.AVThirdPartyUserAuth auth;
    final Platform platform;
    final WeiboAuthListener2 listener;

    WeiboAssociateCallback(WeiboAuthListener2 weiboAuthListener2, AVUser.AVThirdPartyUserAuth auth, Platform platform) {
        this.listener = weiboAuthListener2;
        this.auth = auth;
        this.platform = platform;
    }

    @Override
    public void done(AVUser avUser, AVException e) {
        if (e == null) {
            AVUser.associateWithAuthData(AVUser.getCurrentUser(), auth, new WeiboLoginSaveCallback(this));
        } else {
            ToastUtils.showToast("微博登陆失败");
        }
    }

}
