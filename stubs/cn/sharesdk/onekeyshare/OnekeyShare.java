// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): show() shares to each platform
// at once on the main thread: it fills the share parameters, lets the customize callback change
// them, logs what each platform would share, and tells the user the share is done.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String TAG = "ShareSDK";

    private String title, text, imageUrl, url;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String name : new String[]{SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME}) {
                Platform platform = ShareSDK.getPlatform(context, name);
                Platform.ShareParams params = new Platform.ShareParams();
                params.setTitle(title);
                params.setText(text);
                params.setUrl(url);
                if (customizeCallback != null) {
                    customizeCallback.onShare(platform, params);
                }
                Log.i(TAG, "share to " + name + ": " + params + " image=" + imageUrl);
            }
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        });
    }
}
