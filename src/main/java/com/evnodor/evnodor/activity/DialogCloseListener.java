/*
 * Click handler for the cancel text of the optional update dialog that VersionCheckCallback
 * builds; a click cancels that dialog, with the same result as the close image.
 */
package com.evnodor.evnodor.activity;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final VersionCheckCallback parent;
    final Dialog dialog;

    DialogCloseListener(VersionCheckCallback parent, Dialog builder) {

        this.parent = parent;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
