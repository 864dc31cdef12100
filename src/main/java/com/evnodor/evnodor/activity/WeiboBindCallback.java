package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class WeiboBindCallback extends SaveCallback {
    WeiboBindCallback(BindingActivity t12805) {
        super();
        mSelf = t12805;
    }

    final BindingActivity mSelf;

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("您的微博绑定成功");
            // Refreshes the user before both binding states.
            mSelf.fetchCurrentUser();
            mSelf.refreshWeixinState();
            mSelf.refreshWeiboState();
        } else {
            ToastUtils.showToast("您的微博已经绑定了其他的账号");
        }
    }
}
