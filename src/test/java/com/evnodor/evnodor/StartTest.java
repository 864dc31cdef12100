/*
 * Checks the app's start: the Application is MyApplication, and the splash, given a second to run,
 * finishes and starts login with from_splash passed as the string "true". By then the search keys
 * (hot words, sources, price ranges, colours) are stored in the preferences as JSON arrays.
 */
package com.evnodor.evnodor;

import android.app.Activity;
import android.content.Intent;

import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.SplashActivity;
import com.evnodor.evnodor.helper.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the start, from the Application through the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Host {

    @Test
    public void splashLeadsToLoginWhenLoggedOutAndSavesSearchKeys() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second of simulated time lets the splash complete its wait before handing over.
        run(splash, 1000);

        assertTrue(splash.isFinishing());
        Intent next = started(splash, LoginActivity.class);
        // The extra is a string, so it is read with getStringExtra and compared with "true".
        assertEquals("true", next.getStringExtra("from_splash"));
        assertEquals("[\"连衣裙\",\"运动鞋\",\"Nike\"]", PrefsUtils.getString("search_hots"));
        assertEquals("[\"天猫\",\"京东\",\"亚马逊\"]", PrefsUtils.getString("search_sources"));
        assertEquals("[\"0-1000\",\"1000-2000\",\"2000-5000\",\"5000以上\"]", PrefsUtils.getString("search_prices"));
        assertEquals("[\"黑色\",\"白色\",\"红色\"]", PrefsUtils.getString("search_colors"));
    }
}
