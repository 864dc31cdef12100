/*
 * On any dialog button it opens AddressManagerActivity for a result with request code 1. It passes
 * the selected position, an update flag, and whether overseas items are present; which button was
 * pressed is not read. The result comes back through SubmitProductActivity's onActivityResult.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AddressManagerDialogListener implements DialogInterface.OnClickListener {

    final SubmitProductActivity activity;

    AddressManagerDialogListener(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);
        intent.putExtra("posit", activity.selectedPosition);
        intent.putExtra("needupdate", true);
        intent.putExtra("need_person_number", activity.hasOverseasItems);
        activity.startActivityForResult(intent, 1);
    }
}
