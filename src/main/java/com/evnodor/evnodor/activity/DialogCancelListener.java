/*
 * Click handler for the close image of the optional update dialog that VersionCheckCallback
 * builds; a click cancels that dialog.
 */
package com.evnodor.evnodor.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final VersionCheckCallback parent;
    final Dialog dialog;

    DialogCancelListener(VersionCheckCallback parent, Dialog builder) {

        this.parent = parent;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
