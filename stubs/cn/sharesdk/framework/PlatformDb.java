// Stand-in for ShareSDK (cn.sharesdk.framework): a platform's stored sign-in, kept in the app's
// SharedPreferences so that it lasts until removeAccount().
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private static final long VALID_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.prefs = context.getSharedPreferences("sharesdk_standin_" + platformName, Context.MODE_PRIVATE);
        this.platformName = platformName;
    }

    /** Signs in with the plain identity of this platform. */
    void signIn() {
        prefs.edit()
                .putString("userId", platformName.toLowerCase() + "-user")
                .putString("token", platformName.toLowerCase() + "-token")
                .putLong("expiresTime", System.currentTimeMillis() + VALID_MILLIS)
                .commit();
    }

    void clear() {
        prefs.edit().clear().commit();
    }

    boolean isValid() {
        return !getToken().isEmpty() && getExpiresTime() > System.currentTimeMillis();
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public long getExpiresTime() {
        return prefs.getLong("expiresTime", 0L);
    }

    /** The plain identity has no picture. */
    public String getUserIcon() {
        return "";
    }
}
