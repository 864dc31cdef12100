/*
 * Completes an AVFile upload for AddAddressActivity. On success it stores the file's URL in
 * frontPhoto.url; in both outcomes it then calls createAddress, so the address is created whether
 * or not the upload worked.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AddAddressSaveCallback extends SaveCallback
{
    final AddAddressActivity activity;
    final AVFile file;

    AddAddressSaveCallback(AddAddressActivity activity, AVFile file)
    {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void done(AVException e)
    {
        if (e == null)
        {
            activity.frontPhoto.url = file.getUrl();
            activity.createAddress();
        }
        else
        {
            // On failure frontPhoto.url keeps its earlier value when createAddress runs.
            activity.createAddress();
        }
    }
}
