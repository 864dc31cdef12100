/*
 * Closes the owning popup's window on click; the date listener is not called, so no date is
 * reported.
 */
package com.evnodor.evnodor.helper;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DatePickerPopup owner;

    CancelClickListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
