/*
 * Click handler that opens a new AddressDialog over the given AddAddressActivity each time its
 * view is tapped, keeping no other state.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.ui.AddressDialog;

class AddAddressClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        new AddressDialog(activity).show();
    }
}
