/*
 * Handles the save button for EditNameAndEmailActivity; type chooses which LeanCloud user field is
 * updated. For "name", non-empty input becomes the username, SaveNameCallback reports the
 * background save, and the screen closes at once. For "email", the trimmed input must pass
 * isValidEmail, and SaveEmailCallback closes the screen only on success. Any other type does
 * nothing.
 */
package com.evnodor.evnodor.activity;

import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.helper.ToastUtils;

class SaveClickListener implements View.OnClickListener {
    final EditNameAndEmailActivity activity;
    final String type;

    SaveClickListener(EditNameAndEmailActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type.equals("name")) {
            if (TextUtils.isEmpty(activity.inputField.getText().toString())) {
                ToastUtils.showToast("请输入您想要更改的名称");
            } else {
                // The name is stored as typed, without trimming, so surrounding spaces are kept.
                AVUser.getCurrentUser().setUsername(activity.inputField.getText().toString());
                AVUser.getCurrentUser().saveInBackground(new SaveNameCallback(this));
                // Closes right away, without waiting for SaveNameCallback, which only toasts and
                // posts an event.
                activity.finish();
            }
        } else if (type.equals("email")) {
            if (TextUtils.isEmpty(activity.inputField.getText().toString())) {
                ToastUtils.showToast("请输入您想要更改的邮箱");
            } else {
                if (activity.isValidEmail(activity.inputField.getText().toString().trim())) {
                    AVUser.getCurrentUser().setEmail(activity.inputField.getText().toString().trim());
                    AVUser.getCurrentUser().saveInBackground(new SaveEmailCallback(this));
                } else {
                    ToastUtils.showToast("您输入的邮箱格式不正确,请重新输入");
                }
            }
        }
    }
}
