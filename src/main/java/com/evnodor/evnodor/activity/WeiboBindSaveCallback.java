/*
 * Handles the outcome of a Weibo binding like the other Weibo callback, but reaches the binding
 * screen through the auth listener that created it: success shows a toast, fetches the user again
 * and refreshes both rows, and any error says the account is bound elsewhere.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class WeiboBindSaveCallback extends SaveCallback {
    WeiboBindSaveCallback(WeiboAuthListener listener) {
        super();
        this.listener = listener;
    }

    final WeiboAuthListener listener;

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("您的微博绑定成功");
            listener.activity.fetchCurrentUser();
            listener.activity.refreshWeixinState();
            listener.activity.refreshWeiboState();
        } else {
            ToastUtils.showToast("您的微博已经绑定了其他的账号");
        }
    }
}
