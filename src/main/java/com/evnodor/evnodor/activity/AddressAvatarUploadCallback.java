/*
 * Completion handler for a background AVFile upload: on success the stored file's URL goes into
 * the activity's frontPhoto form, and updateAddress runs whether or not the save worked.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AddressAvatarUploadCallback extends SaveCallback {
    final AddAddressActivity activity;
    final AVFile avatarFile;

    /**
     * Whatever file is passed here supplies frontPhoto's URL, despite the parameter name.
     */
    AddressAvatarUploadCallback(AddAddressActivity activity, AVFile backPhotoFile) {
        this.activity = activity;
        this.avatarFile = backPhotoFile;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.frontPhoto.url = this.avatarFile.getUrl();
            activity.updateAddress();
        } else {
            activity.updateAddress();
        }
    }
}
