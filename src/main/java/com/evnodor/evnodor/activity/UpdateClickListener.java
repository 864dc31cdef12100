/*
 * Update button handler for the forced update dialog: it starts MainActivity.downloadUpdate with
 * the URL, and the dialog stays up because it cannot be cancelled.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final VersionCheckCallback parent;
    final String url;

    UpdateClickListener(VersionCheckCallback parent, String url) {

        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        parent.activity.downloadUpdate(url);
    }
}
