/*
 * Runs MainActivity.downloadApk off the main thread with the given URL and progress dialog; any
 * exception it throws is caught and ends the thread quietly.
 */
package com.evnodor.evnodor.activity;

import android.app.ProgressDialog;

class DataLoadThread extends Thread {
    final MainActivity activity;
    final String url;
    final ProgressDialog dialog;

    DataLoadThread(MainActivity mainActivity, String url, ProgressDialog dialog) {
        this.activity = mainActivity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        try {
            activity.downloadApk(url, dialog);
        } catch (Exception e) {
        }
    }

}
