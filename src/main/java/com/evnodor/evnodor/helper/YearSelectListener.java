package com.evnodor.evnodor.helper;

import android.text.TextUtils;

import com.evnodor.evnodor.ui.pickerview.LoopView;
import com.evnodor.evnodor.ui.pickerview.OnItemSelectedListener;

class YearSelectListener implements OnItemSelectedListener {
    final DatePickerPopup owner;
    final LoopView dayView;

    YearSelectListener(DatePickerPopup owner, LoopView dayView) {
        this.owner = owner;
        this.dayView = dayView;
    }

    @Override
    public void onItemSelected(int index) {
        // Every callback stores the selected year with 年 stripped.
        String label = owner.years.get(index);
        owner.year= label.replace("年", "");

        // The day list is rebuilt only while February is selected and its length differs. The day
        // view and owner.day go to the first entry.
        if(!TextUtils.isEmpty(owner.month)){
            if(owner.month.equals("2")){
                //如果年发生变化改变了闰年的状况，那么改变日期列表
                if(DateListUtils.isLeapYear(owner.year)){
                    if(owner.days.size() != 29){
                        owner.days = DateListUtils.get29DayList();
                        dayView.setList(owner.days);
                        dayView.setCurrentItem(0);
                        owner.day = "1";
                    }
                } else {
                    if(owner.days.size() != 28){
                        owner.days = DateListUtils.get28DayList();
                        dayView.setList(owner.days);
                        dayView.setCurrentItem(0);
                        owner.day = "1";
                    }
                }
            }
        }
    }
}
