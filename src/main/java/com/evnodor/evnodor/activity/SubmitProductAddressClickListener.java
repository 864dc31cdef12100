/*
 * Dialog button handler that opens AddressManagerActivity for a result, passing the current
 * selectedPosition, a needupdate request and whether the order holds overseas items.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SubmitProductAddressClickListener implements DialogInterface.OnClickListener {
    final SubmitProductActivity activity;

    SubmitProductAddressClickListener(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);
        intent.putExtra("posit", activity.selectedPosition);
        intent.putExtra("needupdate", true);
        intent.putExtra("need_person_number", activity.hasOverseasItems);
        // The result comes back to SubmitProductActivity under request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
