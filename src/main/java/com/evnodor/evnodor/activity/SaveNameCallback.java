package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.helper.UserInfoChangedEvent;

import de.greenrobot.event.EventBus;

/**
 * Reports the background username save: success shows a toast and posts a UserInfoChangedEvent so
 * subscribers can refresh the shown name. Failure only shows a toast, because SaveClickListener
 * has already closed the screen.
 */
class SaveNameCallback extends SaveCallback {
    final SaveClickListener parent;

    SaveNameCallback(SaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("保存成功");
            EventBus.getDefault().post(new UserInfoChangedEvent());
        } else {
            ToastUtils.showToast("保存失败");
        }
    }
}
