// Stand-in for the LeanCloud SDK (com.avos.avoscloud): push set-up. There is no push connection:
// a push reaches the app as Android delivers it, a broadcast with action "com.avos.UPDATE_STATUS"
// and extra "com.avos.avoscloud.Data" (the push's JSON payload as a String, e.g.
// {"type":"article","id":"<objectId>","alert":"…"} or {"alert":"…","meta":{"type":"order","detail":"paid"}}),
// which the manifest routes to receiver.MyAVOSReceiver. Whoever plays the push server sends it, e.g.
//   adb shell am broadcast -a com.avos.UPDATE_STATUS -n com.evnodor.evnodor/.receiver.MyAVOSReceiver \
//       --es com.avos.avoscloud.Data '{"type":"service","alert":"hi"}'
// or, under Robolectric, context.sendBroadcast(new Intent("com.avos.UPDATE_STATUS").putExtra(...)).
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    static Class<? extends Activity> defaultPushCallback;

    /** Records the activity the SDK's default notification would open; nothing else. */
    public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
        defaultPushCallback = activity;
    }
}
