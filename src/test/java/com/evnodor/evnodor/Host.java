package com.evnodor.evnodor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnodor.evnodor.activity.SplashActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The host's part for the tests and the launcher: the shop server, running the main looper, starting
 * activities; and what the tests share: reading and tapping the screen, toasts, dialogs. Tests extend it.
 */
public class Host {

    /** Starts the stand-in shop server on the seed file -Dshop.seed and points the app at it. */
    @BeforeClass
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
    public static <T extends Activity> T next(Activity activity) throws Exception {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /** Builds the activity that the intent names, as Android does when it is started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Start → splash → the screen that the splash opens. */
    static <T extends Activity> T fromSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(splash, 1000);
        return next(splash);
    }

    /** A user who logged in earlier: the session the LeanCloud stand-in keeps in the app's files. */
    static void session(String userId) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avos/currentUser");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), userId.getBytes());
    }

    /** Runs the main looper, giving background threads real time, until cond holds. */
    static void waitFor(Activity a, BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            run(a, 100);
            Thread.sleep(20);
        }
        assertTrue(a.getLocalClassName() + " " + texts(a), cond.getAsBoolean());
    }

    /** The intent of the activity that a starts next, once it has started one; it must be of class c. */
    static Intent started(Activity a, Class<?> c) throws Exception {
        waitFor(a, () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Pulls the list inside the refresh layout down from its top, as a finger does to refresh it. */
    static void pull(Activity a, View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 610, 0));
        run(a, 500);
    }

    /** The messages logged under the tag, one a line. */
    static String log(String tag) {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) log.append(item.msg).append('\n');
        return log.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Visible texts under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The visible text view under root that shows s, or null. */
    static View find(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), s);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Scrolls the list row by row until the text s shows in it; false if no row shows it. */
    static boolean reveal(Activity a, RecyclerView list, String s) {
        if (list.getAdapter() == null) return false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            run(a, 100);
            if (find(list, s) != null) return true;
        }
        return false;
    }

    /** Taps the visible text s as a finger does: its nearest clickable view, or its row in a list or grid. */
    static void tap(Activity a, String s) {
        tap(a.getWindow().getDecorView(), s);
    }

    static void tap(View root, String s) {
        View v = find(root, s);
        assertNotNull(s, v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        }
    }

    /** Taps the row with the given text in the dialog or action sheet that is showing. */
    static void tapSheet(String s) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s);
    }

    static String dialogMessage() {
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The alert dialog showing must ask message; taps its button. */
    static void answer(String message, int button) {
        assertEquals(message, dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }
}
