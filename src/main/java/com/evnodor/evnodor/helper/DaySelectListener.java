/*
 * Stores the chosen day in the popup's day field; the index refers to owner.days, which the month
 * and year listeners may swap.
 */
package com.evnodor.evnodor.helper;

import com.evnodor.evnodor.ui.pickerview.OnItemSelectedListener;

class DaySelectListener implements OnItemSelectedListener {
    final DatePickerPopup owner;

    DaySelectListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        // Each callback stores the selected label with 日 stripped.
        String label = owner.days.get(index);
        owner.day = label.replace("日", "");
    }
}
