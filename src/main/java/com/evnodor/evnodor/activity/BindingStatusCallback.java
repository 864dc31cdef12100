package com.evnodor.evnodor.activity;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;

class BindingStatusCallback extends GetCallback<AVObject> {
    BindingStatusCallback(BindingActivity t12782) {
        super();
        mSelf = t12782;
    }

    final BindingActivity mSelf;

    /**
     * Ignores avObject and e and reads the cached current user instead.
     */
    @Override
    public void done(AVObject avObject, AVException e) {
        String stringBuilder = AVUser.getCurrentUser().getMobilePhoneNumber();
        boolean isPhoneVerifyStateValid = AVUser.getCurrentUser().isMobilePhoneVerified();
        // The phone row stays clickable unless the user has a number that is also verified.
        if (!TextUtils.isEmpty(stringBuilder) && isPhoneVerifyStateValid) {
            mSelf.phoneArrow.setClickable(false);
            mSelf.phoneBindLayout.setClickable(false);
            // The prefix keeps setText on its String overload.
            mSelf.phoneText.setText("" + stringBuilder);
        } else {
            mSelf.phoneArrow.setClickable(true);
            mSelf.phoneBindLayout.setClickable(true);
        }
    }
}
