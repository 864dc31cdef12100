/*
 * Opens AddAddressActivity to edit the row's address, passing its id as updata_id and the
 * activity's needPersonNumber flag. It uses request code 20 so the manager screen receives the
 * result.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.bean.AddressInfo;

class EditAddressListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressInfo address;

    EditAddressListener(AddressAdapter adapter, AddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), AddAddressActivity.class);
        intent.putExtra("need_person_number", adapter.activity.needPersonNumber);
        intent.putExtra("updata_id", address.id);
        adapter.activity.startActivityForResult(intent, 20);
    }
}
