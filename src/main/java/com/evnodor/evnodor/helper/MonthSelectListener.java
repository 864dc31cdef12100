/*
 * Reacts to the month wheel by writing owner.month and resizing owner.days through DateListUtils,
 * pushing any new list into the day LoopView it was given. It reads owner.year, which
 * YearSelectListener writes, so between them the two listeners keep February's length in line with
 * the chosen year, whichever wheel moves last.
 */
package com.evnodor.evnodor.helper;

import android.text.TextUtils;

import com.evnodor.evnodor.ui.pickerview.LoopView;
import com.evnodor.evnodor.ui.pickerview.OnItemSelectedListener;

class MonthSelectListener implements OnItemSelectedListener {
    final DatePickerPopup owner;
    final LoopView dayView;

    MonthSelectListener(DatePickerPopup owner, LoopView dayView) {
        this.owner = owner;
        this.dayView = dayView;
    }

    @Override
    public void onItemSelected(int index) {
        // Every callback stores the selected month with 月 stripped.
        String label = owner.months.get(index);
        // Index 1 gives "2月", stored as "2"; the comparisons below use these unpadded strings.
        owner.month = label.replace("月", "");

        //如果月发生变化，判断如果为2月那么就要切换为28或者29天，其他的就切换为31或者30天
        if (owner.month.equals("2")) {
            //如果有选择年份那么就判断是否闰年
            if(!TextUtils.isEmpty(owner.year)) {
                //如果是闰年，改变成29天
                if(DateListUtils.isLeapYear(owner.year)){
                    // Rebuilding only on a length change keeps the current day selection when the
                    // length already fits. After a rebuild the view and owner.day show day 1.
                    if(owner.days.size() != 29){
                        owner.days = DateListUtils.get29DayList();
                        dayView.setList(owner.days);
                        dayView.setCurrentItem(0);
                        owner.day = "1";
                    }
                } else {
                    //不是闰年改变成28天
                    if(owner.days.size() != 28 ){
                        owner.days = DateListUtils.get28DayList();
                        dayView.setList(owner.days);
                        dayView.setCurrentItem(0);
                        owner.day = "1";
                    }
                }
            } else if(owner.days.size() != 28){
                // With no year chosen yet, February defaults to 28 days; picking a leap year later
                // lets YearSelectListener grow the list to 29.
                owner.days = DateListUtils.get28DayList();
                dayView.setList(owner.days);
                dayView.setCurrentItem(0);
                owner.day = "1";
            }
        }
             //如果是1 3 5 7 8 10 12，日期变为31天
         else if (owner.month.equals("1") ||
                owner.month.equals("3") ||
                owner.month.equals("5") ||
                owner.month.equals("7") ||
                owner.month.equals("8") ||
                owner.month.equals("10") ||
                owner.month.equals("12")){
            // Moving from a 30-day month to month 5 rebuilds the list to 31 entries and resets the
            // day to 1; moving from month 1 to month 3 keeps both the list and the selected day.
            if(owner.days.size() != 31){
                owner.days = DateListUtils.get31DayList();
                dayView.setList(owner.days);
                dayView.setCurrentItem(0);
                owner.day = "1";
            }
        }
        //其他日期变为30天
         else if(owner.month.equals("4") ||
                owner.month.equals("6") ||
                owner.month.equals("9") ||
                owner.month.equals("11")){
            // Any current length other than 30 triggers a rebuild here, such as 31 after month 1
            // or 28 after month 2.
            if(owner.days.size() != 30){
                owner.days = DateListUtils.get30DayList();
                dayView.setList(owner.days);
                dayView.setCurrentItem(0);
                owner.day = "1";
            }
        }
    }
}
