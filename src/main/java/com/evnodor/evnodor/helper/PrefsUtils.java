/*
 * Reads and writes single string, int, float and boolean values by key in one SharedPreferences
 * file. The file is reached through the application context, so callers need no Context of their
 * own. Each put opens an editor, stores one key and commits it, so a value written by one call is
 * seen by the next get.
 */
package com.evnodor.evnodor.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * SharedPreferences 读写工具类
 */
public class PrefsUtils {


    /**
     * 通过Pref读取字段(String)
     */
    public static String getString(String name) {
        Context context = MyApplication.getAppContext();
        // All methods use the private "evnodor_data" file (mode 0). A missing key reads as null,
        // 0, 0f or false, which cannot be told apart from a stored 0, 0f or false.
        String value = context.getSharedPreferences("evnodor_data", 0).getString(name, null);

        return value;
    }

    /**
     * 通过Pref存储字段(String)
     */
    public static void putString(String name, String value) {
        Context context = MyApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("evnodor_data", 0).edit();
        editor.putString(name, value);
        // commit writes synchronously on the calling thread, so the value is on disk when
        // putString returns.
        editor.commit();
    }

    /**
     * 通过Pref读取字段(int)
     */
    public static int getInt(String name) {
        Context context = MyApplication.getAppContext();
        // If this name was stored through another type, SharedPreferences throws
        // ClassCastException, so each key should be written and read as one type.
        int value = context.getSharedPreferences("evnodor_data", 0).getInt(name, 0);

        return value;
    }

    /**
     * 通过Pref存储字段(int)
     */
    public static void putInt(String name, int value) {
        Context context = MyApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("evnodor_data", 0).edit();
        editor.putInt(name, value);
        editor.commit();
    }

    /**
     * 通过Pref读取字段(float)
     */
    public static float getFloat(String name) {
        Context context = MyApplication.getAppContext();
        float value = context.getSharedPreferences("evnodor_data", 0).getFloat(name, 0f);

        return value;
    }

    /**
     * 通过Pref存储字段(float)
     */
    public static void putFloat(String name, float value) {
        Context context = MyApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("evnodor_data", 0).edit();
        editor.putFloat(name, value);
        editor.commit();
    }

    /**
     * 通过Pref读取字段(boolean)
     */
    public static boolean getBoolean(String name) {
        Context context = MyApplication.getAppContext();
        boolean value = context.getSharedPreferences("evnodor_data", 0).getBoolean(name, false);

        return value;
    }

    /**
     * 通过Pref存储字段(boolean)
     */
    public static void putBoolean(String name, boolean value) {
        Context context = MyApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("evnodor_data", 0).edit();
        editor.putBoolean(name, value);
        editor.commit();
    }
}
