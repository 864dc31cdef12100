/*
 * Action-sheet callback that ignores the selected position and always calls openCamera on the
 * AddAddressActivity it was built with.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.ActionSheetListener;

class AddAddressDismissListener implements ActionSheetListener {
    final AddAddressActivity activity;

    AddAddressDismissListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int position) {
        activity.openCamera();
    }
}
