/*
 * Confirm button of the invalid-mobile dialog shown after a checkbox tap. It starts
 * AddAddressActivity for that address id with needPersonNumber and request code 20, the same
 * launch the edit button uses.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;
import android.content.Intent;

class EditConfirmListener implements DialogInterface.OnClickListener {
    final AddressSelectListener parent;

    EditConfirmListener(AddressSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MyApplication.getAppContext(), AddAddressActivity.class);
        intent.putExtra("updata_id", parent.address.id);
        intent.putExtra("need_person_number", parent.adapter.activity.needPersonNumber);
        parent.adapter.activity.startActivityForResult(intent, 20);
    }
}
