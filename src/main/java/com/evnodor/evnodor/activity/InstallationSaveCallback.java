/*
 * After the device installation record saves, this links it to the signed-in user. It writes the
 * user's objectId to the userObjectId field and saves again in the background.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

class InstallationSaveCallback extends SaveCallback {
    final MyApplication application;

    InstallationSaveCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // 保存成功
            String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
            // With no logged-in user the installation stays unlinked; a failed first save, where e
            // is non-null, skips all of this.
            if (AVUser.getCurrentUser() != null) {
                // 用户已登录
                AVInstallation avInstallation = AVInstallation.getCurrentInstallation();
                avInstallation.put("userObjectId", AVUser.getCurrentUser().getObjectId());
                avInstallation.saveInBackground();
            }
        }
    }
}
