/*
 * Updates the phone-binding row of the binding screen when a fetch finishes, based on the current
 * user's mobile number and its verified flag rather than on the fetched object.
 */
package com.evnodor.evnodor.activity;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;

class BindingStatusCallback extends GetCallback<AVObject> {
    BindingStatusCallback(BindingActivity activity) {
        super();
        this.activity = activity;
    }

    final BindingActivity activity;

    @Override
    public void done(AVObject avObject, AVException e) {
        String stringBuilder = AVUser.getCurrentUser().getMobilePhoneNumber();
        boolean isPhoneVerifyStateValid = AVUser.getCurrentUser().isMobilePhoneVerified();
        // Both checks must pass to lock the row and show the number; a number that is present but
        // not verified leaves the row clickable, the same as having no number.
        if (!TextUtils.isEmpty(stringBuilder) && isPhoneVerifyStateValid) {
            activity.phoneArrow.setClickable(false);
            activity.phoneBindLayout.setClickable(false);
            activity.phoneText.setText("" + stringBuilder);
        } else {
            activity.phoneArrow.setClickable(true);
            activity.phoneBindLayout.setClickable(true);
        }
    }
}
