/*
 * Second stage of a chained two-photo upload: when the file started by AddressImageUploadCallback
 * finishes saving, its URL goes into the activity's backPhoto form, and updateAddress runs whether
 * or not the save succeeded.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AddressImageSaveCallback2 extends SaveCallback {
    final AddressImageUploadCallback parent;
    final AVFile avatarFile;

    AddressImageSaveCallback2(AddressImageUploadCallback parent, AVFile frontPhotoFile) {
        this.parent = parent;
        this.avatarFile = frontPhotoFile;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // The activity is reached through the first-stage callback, so both stages update the
            // same AddAddressActivity.
            parent.activity.backPhoto.url = this.avatarFile.getUrl();
            parent.activity.updateAddress();
        } else {
            parent.activity.updateAddress();
        }
    }
}
