/*
 * Second step of WeChat sign-in, after AVUser.loginWithAuthData answers. On success it links the
 * same auth data to the signed-in user and passes the result to AssociateSaveCallback. On failure
 * it shows a toast and prints the stack trace.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class AuthDataLoginCallback extends LogInCallback<AVUser> {
    final WechatAuthListener2 parent;
    final AVUser.AVThirdPartyUserAuth authData;
    final Platform platform;

    AuthDataLoginCallback(WechatAuthListener2 parent, AVUser.AVThirdPartyUserAuth authData, Platform platform) {
        this.parent = parent;
        this.authData = authData;
        this.platform = platform;
    }

    @Override
    public void done(AVUser avUser, AVException e) {
        if (e == null) {
            // Links to AVUser.getCurrentUser() rather than the avUser argument; authData and
            // platform stay on this object so AssociateSaveCallback can reach them through its
            // parent field.
            AVUser.associateWithAuthData(AVUser.getCurrentUser(), authData, new AssociateSaveCallback(this));
        } else {
            ToastUtils.showToast("微信登录失败");
            e.printStackTrace();
        }
    }
}
