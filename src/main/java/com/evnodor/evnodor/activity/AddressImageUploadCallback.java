/*
 * First stage of a chained upload of the address photos: once the first file is saved its URL goes
 * into frontPhoto, then backPhoto's local file is uploaded with AddressImageSaveCallback2 as the
 * next handler. Each failure path here falls straight to updateAddress, so the chain ends in that
 * call on every path shown.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AddressImageUploadCallback extends SaveCallback {
    final AddAddressActivity activity;
    final AVFile avatarFile;

    AddressImageUploadCallback(AddAddressActivity activity, AVFile backPhotoFile) {
        this.activity = activity;
        this.avatarFile = backPhotoFile;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.frontPhoto.url = this.avatarFile.getUrl();
            // Upload the second photo once the first one is stored
            try {
                // If creating the file from backPhoto.localPath throws, the catch saves the
                // address with only the front URL set.
                AVFile frontPhotoFile = AVFile.withAbsoluteLocalPath("fan.png", activity.backPhoto.localPath);
                frontPhotoFile.saveInBackground(new AddressImageSaveCallback2(this, frontPhotoFile));
            } catch (Exception ex) {
                activity.updateAddress();
            }
        } else {
            // A failed first save skips the second upload entirely.
            activity.updateAddress();
        }
    }
}
