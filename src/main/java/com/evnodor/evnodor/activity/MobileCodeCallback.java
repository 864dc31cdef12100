/*
 * Callback for a mobile verification-code request that keeps the bind-phone save callback but
 * takes no action on completion, whether or not an exception is passed.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

class MobileCodeCallback extends RequestMobileCodeCallback {
    MobileCodeCallback(BindPhoneSaveCallback callback) {
        super();
        this.callback = callback;
    }

    final BindPhoneSaveCallback callback;

    @Override
    public void done(AVException e) {
    }
}
