/*
 * Dialog button handler that reopens AddressManagerActivity for a result with the selected
 * position, needupdate set, and the overseas-items flag as need_person_number.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SubmitProductAddressRetryListener implements DialogInterface.OnClickListener {
    final SubmitProductActivity activity;

    SubmitProductAddressRetryListener(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);
        intent.putExtra("posit", activity.selectedPosition);
        intent.putExtra("needupdate", true);
        intent.putExtra("need_person_number", activity.hasOverseasItems);
        // Request code 1 is shared with SubmitProductAddressClickListener, so both routes return
        // the same way.
        activity.startActivityForResult(intent, 1);
    }
}
