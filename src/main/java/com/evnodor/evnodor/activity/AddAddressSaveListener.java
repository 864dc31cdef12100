/*
 * Action-sheet callback that, regardless of which position was chosen, calls openCamera on the
 * AddAddressActivity passed to its constructor.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.ActionSheetListener;

class AddAddressSaveListener implements ActionSheetListener {
    final AddAddressActivity activity;

    AddAddressSaveListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int position) {
        activity.openCamera();
    }
}
