/*
 * Adds thousands separators by splitting the decimal string. Values below 1000 pass through
 * unchanged. 1005 gives "1,005", because the last three digits are copied as text with their zeros
 * kept, and 1234567 gives "1,234,567".
 */
package com.evnodor.evnodor.helper;

/**
 * 此工具类用于数字千位分隔
 */
public class NumberFormatUtils {
    public static String formatThousands(int viewCount) {
        if (viewCount / 1000 == 0) {
            // 当数字为一千以内时不需要分隔
            return viewCount + "";
        } else if (viewCount / 1000000 == 0) {
            // 当1000 <= 数字 < 1,000,000, 插入一个千位分隔符
            return viewCount / 1000 + "," + (viewCount + "").substring((viewCount + "").length() - 3);
        } else if (viewCount / 1000000 != 0) {
            // 当数字 >= 1,000,000, 插入两个千位分隔符
            return viewCount / 1000000 + ","
                    + (viewCount + "").substring((viewCount + "").length() - 6, (viewCount + "").length() - 3) + ","
                    + (viewCount + "").substring((viewCount + "").length() - 3);
        }
        return "";
    }
}
