/*
 * Starts binding a phone number. In the background it sets the typed number on the current user
 * and saves asynchronously, and BindPhoneSaveCallback handles the result. onPostExecute adds
 * nothing, so the end of this task does not mean the save has finished.
 */
package com.evnodor.evnodor.activity;

import android.os.AsyncTask;

import com.avos.avoscloud.AVUser;

class BindPhoneSendTask extends AsyncTask<Void, Void, Void> {


    final BindPhoneActivity activity;
    final String phone;

    BindPhoneSendTask(BindPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        AVUser.getCurrentUser().setMobilePhoneNumber(phone);
        AVUser.getCurrentUser().saveInBackground(new BindPhoneSaveCallback(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }


}
