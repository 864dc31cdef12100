/*
 * Last step of the address photo chain. It stores the back photo URL only when that upload
 * succeeded, then calls createAddress in both cases, so a failed back upload still creates the
 * address.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class ImageUploadCallback extends SaveCallback {
    final AddressImageSaveCallback parent;
    final AVFile file;

    ImageUploadCallback(AddressImageSaveCallback parent, AVFile file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void done(AVException e1) {
        if (e1 == null) {
            parent.activity.backPhoto.url = file.getUrl();
            parent.activity.createAddress();
        } else {
            //失败的话,请检查网络环境以及 SDK 配置是否正确
            parent.activity.createAddress();
        }
    }
}
