package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class WechatBindSaveCallback extends SaveCallback {
    WechatBindSaveCallback(WechatAuthListener t13135) {
        super();
        mSelf = t13135;
    }

    final WechatAuthListener mSelf;

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("您的微信绑定成功");
            mSelf.mSelf.fetchCurrentUser();
            mSelf.mSelf.refreshWeixinState();
            mSelf.mSelf.refreshWeiboState();
        } else {
            ToastUtils.showToast("您的微信已经绑定了其他的账号");
        }
    }
}
