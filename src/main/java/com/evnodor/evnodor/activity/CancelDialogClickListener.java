/*
 * Dialog button handler for the settings screen that only cancels the AlertDialog it was built
 * with; the clicked interface and button index are ignored.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final AlertDialog dialog;

    CancelDialogClickListener(SettingActivity settingActivity, AlertDialog alertDialog) {
        this.activity = settingActivity;
        this.dialog = alertDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.cancel();
    }
}
