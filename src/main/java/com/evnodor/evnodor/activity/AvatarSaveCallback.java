/*
 * Finishes an AddAddressActivity file upload. createAddress runs whether or not the save failed,
 * and a successful save first puts the file's URL on backPhoto.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AvatarSaveCallback extends SaveCallback {
    final AddAddressActivity activity;
    final AVFile file;

    AvatarSaveCallback(AddAddressActivity activity, AVFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void done(AVException e) {
        if (null == e) {
            activity.backPhoto.url = file.getUrl();
            activity.createAddress();
        } else {
            activity.createAddress();
        }
    }
}
