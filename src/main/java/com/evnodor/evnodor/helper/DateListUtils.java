/*
 * Builds label lists for the date picker: a hundred years ending at the current year, twelve
 * months, and day lists of 28 to 31 entries, each number suffixed with 年, 月 or 日. Every call
 * returns a new ArrayList, so a caller can swap lists without affecting others. isLeapYear decides
 * February's length from a year string.
 */
package com.evnodor.evnodor.helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateListUtils {

    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");


    public static List<String> getYearList(){
        List<String> yearList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Collects the current year Y and the 99 years before it, newest first.
        for (int i = 0; i <100; i ++) {
            yearList.add(year - i + "年");
        }
        List<String> myYearList = new ArrayList<>();
        myYearList.addAll(yearList);
        // Reverses in place: slot j receives yearList[99 - j], so the result runs from Y-99 to Y,
        // oldest first. Each remove is paired with an add at the same slot, which keeps the size
        // at 100.
        for (int j =0; j < 100; j++) {
            myYearList.remove(j);
            myYearList.add(j, yearList.get(99-j));
        }
        return myYearList;
    }

    public static List<String> getMonthList(){
        List<String> list = new ArrayList<>();
        for (int i =1; i <= 12; i++) {
            list.add(i +"月");
        }
        return list;
    }

    public static List<String> get28DayList(){
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 28; i ++) {
            list.add(i + "日");
        }
        return list;
    }

    public static List<String> get29DayList(){
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 29; i ++) {
            list.add(i + "日");
        }
        return list;
    }

    public static List<String> get30DayList(){
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 30; i ++) {
            list.add(i + "日");
        }
        return list;
    }

    public static List<String> get31DayList(){
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 31; i ++) {
            list.add(i + "日");
        }
        return list;
    }

    /**
     * 判断一年是不是闰年
     * @param year 年份
     * @return boolean
     */
    public static boolean isLeapYear(String year) {

        try{
            // 2000 is leap because it is divisible by 400; 1900 is not, being divisible by 100 but
            // not 400; 1996 is leap.
            int y = Integer.parseInt(year);
            boolean leap = false;

            if (y % 4 == 0) {
                if (y % 100 == 0) {
                    if (y % 400 == 0) {
                        leap = true;
                    } else
                        leap = false;
                } else {
                    leap = true;
                }
            } else {
                leap = false;
            }
            return leap;
        } catch (Exception e){
            // Null, empty or non-numeric input lands here and counts as not leap.
            return false;
        }


    }
}
