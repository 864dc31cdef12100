/*
 * Links a finished WeChat login from the sharing SDK to the current AVUser: the token, expiry time
 * and user id from the platform's store become auth data under the name weixin, and the save
 * callback reports success or failure. The cancel and error callbacks do nothing, so no message is
 * shown for them.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.avos.avoscloud.AVUser;

import java.util.HashMap;

class WechatAuthListener implements PlatformActionListener {
    WechatAuthListener(BindingActivity activity) {
        super();
        this.activity = activity;
    }

    final BindingActivity activity;

    public void onCancel(Platform platform, int i) {
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        AVUser.AVThirdPartyUserAuth authData = new AVUser.AVThirdPartyUserAuth(platform.getDb().getToken(), String.valueOf(platform.getDb().getExpiresTime()), "weixin", platform.getDb().getUserId());
        platform.getName();
        AVUser.associateWithAuthData(AVUser.getCurrentUser(), authData, new WechatBindSaveCallback(this));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }
}
