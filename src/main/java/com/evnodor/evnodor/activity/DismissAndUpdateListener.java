/*
 * Handles the update button of the optional update dialog.
 */
package com.evnodor.evnodor.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndUpdateListener implements View.OnClickListener {
    final VersionCheckCallback parent;
    final Dialog dialog;
    final String url;

    DismissAndUpdateListener(VersionCheckCallback parent, Dialog builder, String url) {

        this.parent = parent;
        this.dialog = builder;
        this.url = url;

    }

    @Override
    public void onClick(View v) {
        // Cancelling first removes the dialog, then MainActivity.downloadUpdate starts the
        // download from the URL taken from the version response.
        dialog.cancel();
        parent.activity.downloadUpdate(url);
    }
}
