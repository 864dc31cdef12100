/*
 * Click handler that launches AddAddressActivity for a result, forwarding the manager activity's
 * needPersonNumber flag under the "need_person_number" extra.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

class AddAddressOpenListener implements View.OnClickListener {
    final AddressManagerActivity activity;

    AddAddressOpenListener(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), AddAddressActivity.class);
        intent.putExtra("need_person_number", activity.needPersonNumber);
        // The answer returns to the manager activity tagged with request code 20.
        activity.startActivityForResult(intent, 20);
    }
}
