// Stand-in for ShareSDK (cn.sharesdk.framework): a sign-in platform. showUser() and authorize()
// complete on the main thread with a plain identity made from the platform's name.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.isValid();
    }

    public void removeAccount() {
        db.clear();
    }

    /**
     * The flag is ignored in this stub; in ShareSDK it chooses whether authorizing goes through
     * the platform's installed app or a web page.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        complete(ACTION_USER_INFOR);
    }

    public void authorize() {
        complete(ACTION_AUTHORIZING);
    }

    private void complete(int action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            db.signIn();
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", db.getUserId());
            res.put("nickname", getName() + " user");
            if (listener != null) {
                listener.onComplete(this, action, res);
            }
        });
    }

    /** What one platform is asked to share. */
    public static class ShareParams {
        String title, text, url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "title=" + title + " text=" + text + " url=" + url;
        }
    }
}
