/*
 * Confirm button of the invalid-mobile dialog raised by a row-area tap. It launches
 * AddAddressActivity with the address id, the needPersonNumber flag and request code 20.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RowDialogConfirmListener implements DialogInterface.OnClickListener {
    final AddressRowClickListener parent;

    RowDialogConfirmListener(AddressRowClickListener parent) {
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
