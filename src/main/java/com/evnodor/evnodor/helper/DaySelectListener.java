package com.evnodor.evnodor.helper;

import android.text.TextUtils;

import com.evnodor.evnodor.ui.pickerview.OnItemSelectedListener;

class DaySelectListener implements OnItemSelectedListener {
    final DatePickerPopup owner;

    DaySelectListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        // The first callback stores "1" whatever index is passed; later ones strip 日.
        String label = owner.days.get(index);
        if(TextUtils.isEmpty(owner.day)){
            owner.day = "1";
        } else {
            owner.day = label.replace("日", "");
        }
    }
}
