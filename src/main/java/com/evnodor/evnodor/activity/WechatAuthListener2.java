/*
 * First step of WeChat sign-in. When platform authorization completes, it builds an
 * AVThirdPartyUserAuth from the platform DB: token, expiry time as a string, the "weixin" key and
 * the user id. It logs in with that data, and the chain continues in AuthDataLoginCallback and
 * then AssociateSaveCallback. onError and onCancel leave the login screen unchanged.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.avos.avoscloud.AVUser;

import java.util.HashMap;

class WechatAuthListener2 implements PlatformActionListener {
    final LoginActivity loginActivity;

    WechatAuthListener2(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        AVUser.AVThirdPartyUserAuth authData = new AVUser.AVThirdPartyUserAuth(platform.getDb().getToken(),
                String.valueOf(platform.getDb().getExpiresTime()), "weixin", platform.getDb().getUserId());

        platform.getName();
        // This listener and the platform travel with the callback, so later steps can reach
        // loginActivity and the user icon.
        AVUser.loginWithAuthData(authData, new AuthDataLoginCallback(this, authData, platform));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
