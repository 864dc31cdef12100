/*
 * Converts dp to pixels with the app's display density, rounding half up: 3 dp at density 1.5
 * gives 5.
 */
package com.evnodor.evnodor.helper;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素,即pixel)
 */
public class DensityUtils {

    public static int dip2px(int size) {
        float scale = MyApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (size * scale + 0.5f);
    }
}
