// Stand-in for the LeanCloud SDK (com.avos.avoscloud): analytics; every member is a no-op.
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;

/**
 * Every method is empty here, while LeanCloud's AVAnalytics records and reports these events.
 */
public class AVAnalytics {
    public static void setAnalyticsEnabled(boolean enabled) {}
    public static void enableCrashReport(Context context, boolean enabled) {}
    public static void setSessionContinueMillis(long millis) {}
    public static void trackAppOpened(Intent intent) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
    public static void onEvent(Context context, String event) {}
    public static void onEvent(Context context, String event, String label) {}
    public static void onFragmentStart(String name) {}
    public static void onFragmentEnd(String name) {}
}
