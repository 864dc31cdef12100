/*
 * Reports the result of saving the birthday as a toast, with one message when the save succeeded
 * and another when it failed.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class BirthdaySaveCallback extends SaveCallback {
    final BirthdayPickListener owner;

    BirthdaySaveCallback(BirthdayPickListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(AVException e) {
        if (null == e) {
            ToastUtils.showToast("保存成功");
        } else {
            ToastUtils.showToast("保存失败");
        }
    }
}
