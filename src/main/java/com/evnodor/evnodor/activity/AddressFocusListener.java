/*
 * Shows the activity's location icon while the watched field has focus and hides it when focus
 * leaves, acting directly on AddAddressActivity's shared icon view.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class AddressFocusListener implements View.OnFocusChangeListener {

    final AddAddressActivity activity;

    AddressFocusListener(final AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.locationIcon.setVisibility(View.VISIBLE);
        } else {
            activity.locationIcon.setVisibility(View.GONE);
        }
    }
}
