package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

/**
 * Callback for a mobile code request, holding the BindPhoneSaveCallback that created it.
 */
class MobileCodeCallback extends RequestMobileCodeCallback {
    MobileCodeCallback(BindPhoneSaveCallback t12809) {
        super();
        mSelf = t12809;
    }

    final BindPhoneSaveCallback mSelf;

    @Override
    public void done(AVException e) {
    }
}
