/*
 * Shows the text as a short toast using the application context, so no Activity is needed.
 */
package com.evnodor.evnodor.helper;

import android.widget.Toast;

import com.evnodor.evnodor.activity.MyApplication;

public class ToastUtils {

    public static void showToast(CharSequence cs) {
        Toast.makeText(MyApplication.getAppContext(), cs, Toast.LENGTH_SHORT).show();
    }
}
