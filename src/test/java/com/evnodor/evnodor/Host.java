package com.evnodor.evnodor;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

/** The host's part for the tests and the launcher: the shop server, and running the main looper. */
public class Host {

    /** Starts the stand-in shop server on the seed file -Dshop.seed and points the app at it. */
    public static void startServers() {
        System.setProperty("shop.url", ShopServer.start(System.getProperty("shop.seed")));
    }

    /** Runs the main looper for the given time, drawing frames as the host does. */
    public static void run(Activity activity, long millis) {
        for (long t = 0; t < millis; t += 100) {
            Launch.frame(activity);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Builds the activity that the given one started last, or null. */
    public static Activity next(Activity activity) throws Exception {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
