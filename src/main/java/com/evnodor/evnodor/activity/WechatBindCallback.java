/*
 * Save callback for WeChat binding: on success it shows a confirmation toast, fetches the current
 * user again and refreshes both the WeChat and Weibo binding rows; any exception is shown as the
 * account already being bound to another user.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class WechatBindCallback extends SaveCallback {
    WechatBindCallback(BindingActivity activity) {
        super();
        this.activity = activity;
    }

    final BindingActivity activity;

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("您的微信绑定成功");
            activity.fetchCurrentUser();
            activity.refreshWeixinState();
            activity.refreshWeiboState();
        } else {
            ToastUtils.showToast("您的微信已经绑定了其他的账号");
        }
    }
}
