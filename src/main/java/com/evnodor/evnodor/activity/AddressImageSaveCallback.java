/*
 * Uploads the address's two photos one after the other. When the front image save finishes
 * successfully, its URL is stored on the activity and the back image upload starts, handing off to
 * ImageUploadCallback. Every path, whether success or failure, ends in activity.createAddress().
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AddressImageSaveCallback extends SaveCallback {
    final AddAddressActivity activity;
    final AVFile file;

    AddressImageSaveCallback(AddAddressActivity activity, AVFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            //上传成功,记录图片地址
            activity.frontPhoto.url = file.getUrl();
            try {
                // If the back file cannot be built from backPhoto.localPath and this throws, the
                // address is created with only the front URL set.
                AVFile backAvFile = AVFile.withAbsoluteLocalPath("fan.png",
                        activity.backPhoto.localPath);
                backAvFile.saveInBackground(new ImageUploadCallback(this, backAvFile));
            } catch (Exception e2) {
                activity.createAddress();
            }
        } else {
            //失败的话,请检查网络环境以及 SDK 配置是否正确
            activity.createAddress();
        }
    }
}
