/*
 * Completion handler for a background AVFile upload: on success it copies the stored file's URL
 * into the activity's backPhoto form, and in either case it continues with updateAddress.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AddressAvatarSaveCallback extends SaveCallback {
    final AddAddressActivity activity;
    final AVFile avatarFile;

    AddressAvatarSaveCallback(AddAddressActivity activity, AVFile avatarFile) {
        this.activity = activity;
        this.avatarFile = avatarFile;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.backPhoto.url = this.avatarFile.getUrl();
            activity.updateAddress();
        } else {
            // A failed upload still proceeds, leaving backPhoto.url unchanged.
            activity.updateAddress();
        }
    }
}
