/*
 * Reports the background email save started by SaveClickListener. On success it shows a toast and
 * closes the edit screen. On failure it shows a failure toast, puts the activity's email value
 * back on the current user and saves again in the background without a callback, so the local user
 * object does not keep the rejected address.
 */
package com.evnodor.evnodor.activity;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveEmailCallback extends SaveCallback {
    final SaveClickListener parent;

    SaveEmailCallback(SaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("保存成功");
            parent.activity.finish();
        } else {
            try {
                // The failure toast appears whether or not the message is JSON with an "error" key.
                JSONObject data = new JSONObject(e.getMessage());
                String error = data.getString("error");
                ToastUtils.showToast("保存失败");
            } catch (JSONException ex) {
                ex.printStackTrace();
                ToastUtils.showToast("保存失败");
            }
            // TextUtils.isEmpty also treats null as empty, so a user with no previous email gets
            // "" rather than null.
            if (TextUtils.isEmpty(parent.activity.email)) {
                AVUser.getCurrentUser().setEmail("");
                AVUser.getCurrentUser().saveInBackground();
            } else {
                AVUser.getCurrentUser().setEmail(parent.activity.email);
                AVUser.getCurrentUser().saveInBackground();
            }
        }
    }
}
