/*
 * Closes the owning popup on click and, 500 ms later, runs ConfirmRunnable on a Handler for the
 * clicking thread to report the date.
 */
package com.evnodor.evnodor.helper;

import android.os.Handler;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DatePickerPopup owner;

    ConfirmClickListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        new Handler().postDelayed(new ConfirmRunnable(this), 500);
    }
}
