/*
 * Action-sheet callback holding its AddAddressActivity; any selected option, regardless of
 * position, triggers that activity's openGallery method.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.ActionSheetListener;

class AddAddressCloseListener implements ActionSheetListener {
    final AddAddressActivity activity;

    AddAddressCloseListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int position) {
        activity.openGallery();
    }
}
