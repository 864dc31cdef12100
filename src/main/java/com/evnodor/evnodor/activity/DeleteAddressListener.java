/*
 * Deletes the address shown in a row. It removes the bound position from the in-memory list, asks
 * the activity to delete that address id, refreshes the adapter and resets the list view's swipe.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.bean.AddressInfo;

class DeleteAddressListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;
    final AddressInfo address;

    DeleteAddressListener(AddressAdapter adapter, int position, AddressInfo address) {
        this.adapter = adapter;
        this.position = position;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.addresses.remove(position);
        adapter.activity.deleteAddress(address.id);
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.listView.resetSwipe();
    }
}
