package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class WeiboBindSaveCallback extends SaveCallback {
    WeiboBindSaveCallback(WeiboAuthListener t13156) {
        super();
        mSelf = t13156;
    }

    final WeiboAuthListener mSelf;

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("您的微博绑定成功");
            mSelf.mSelf.fetchCurrentUser();
            mSelf.mSelf.refreshWeixinState();
            mSelf.mSelf.refreshWeiboState();
        } else {
            ToastUtils.showToast("您的微博已经绑定了其他的账号");
        }
    }
}
