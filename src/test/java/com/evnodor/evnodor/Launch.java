package com.evnodor.evnodor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, under Robolectric: the stand-in shop server (seed file from
 * -Dshop.seed), the app pointed at it, the launcher activity built, the main looper run; prints
 * each screen (activity name and visible texts), writes a PNG of it to target/screens/ and follows
 * each activity that the screen starts. LeanCloud's seed file is named by -Davos.seed.
 * Run: mvn -q test -Dtest=Launch -Davos.seed=... -Dshop.seed=...
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @BeforeClass
    public static void host() {
        Host.startServers();
    }

    @Test
    public void run() throws Exception {
        // a phone's storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(com.evnodor.evnodor.activity.SplashActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            Host.run(activity, 300);
            show(activity, screen);
            Host.run(activity, 2700);
            activity = Host.next(activity);
        }
    }

    /** One frame as the host draws it: animations set on views advance only when drawn. */
    static Bitmap frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The host stamps each frame with its time, which view animations read.
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void show(Activity activity, int screen) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + png.getPath());
    }

    static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("   " + view.getClass().getSimpleName() + " (hint): " + ((TextView) view).getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
