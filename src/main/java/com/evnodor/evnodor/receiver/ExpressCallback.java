/*
 * Handles the reply to the express-delivery lookup that MyAVOSReceiver sends for a shipping push.
 * A reply whose "code" is 200 has its "meta" object mapped by Gson onto WuLiuInfo, and an
 * analytics event is logged. A notification is then posted that opens WuLiuActivity with that info
 * and the post code. The notification id is stored back into the receiver's notificationId.
 */
package com.evnodor.evnodor.receiver;

import okhttp3.Request;
import okhttp3.Response;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.WuLiuActivity;
import com.evnodor.evnodor.bean.WuLiuInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ExpressCallback extends StringCallback {
    /**
     * Receiver that issued the request; its notificationId records the id posted here.
     */
    final MyAVOSReceiver receiver;
    /**
     * Push alert text, shown as both the notification body and its ticker.
     */
    final String message;
    /**
     * Post code taken from the push, passed on to WuLiuActivity.
     */
    final String postCode;

    ExpressCallback(MyAVOSReceiver receiver, String message, String postCode) {
        this.receiver = receiver;
        this.message = message;
        this.postCode = postCode;
    }

    /**
     * This callback method is called if the request succeeds.
     *
     * @param isFromCache 是否是缓存
     * @param s           response 中的 string 内容
     * @param request     请求
     * @param response    响应
     */
    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        try {
            // A body that is not JSON or lacks "code" throws JSONException and ends in the catch
            // below, with nothing shown.
            JSONObject jb = new JSONObject(s);
            int code = jb.getInt("code");
            // Any other code shows no notification and logs no event.
            if (code == 200) {
                String meta = jb.getJSONObject("meta").toString();
                Gson gson = new Gson();
                // Gson fills WuLiuInfo from the "meta" text; keys with no matching field are
                // ignored.
                WuLiuInfo wuLiuInfo = gson.fromJson(meta, WuLiuInfo.class);
                // The event fires on every 200 reply before the notification is built, so it
                // counts successful lookups, not taps.
                AVAnalytics.onEvent(MyApplication.getAppContext(), "查看物流");
                Intent intent2 = new Intent(MyApplication.getAppContext(), WuLiuActivity.class);//查看物流
                Bundle bundle = new Bundle();
                // The parsed "meta" travels as a Serializable extra under "wlinfo", with the push's
                // post code, which "meta" lacks.
                bundle.putSerializable("wlinfo", wuLiuInfo);
                bundle.putString("post_code", postCode);
                intent2.putExtras(bundle);
                PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(AVOSCloud.applicationContext)
                                .setSmallIcon(R.drawable.mcamelia_app_icon)
                                .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                                .setContentText(message).setTicker(message);
                mBuilder.setContentIntent(pendingIntent);//该通知要启动的Intent
                mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知自动取消
                NotificationManager mNotificationManager =
                        (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // Random id in 0 to 9999, so separate shipping pushes usually appear as separate
                // notifications rather than replacing one another.
                receiver.notificationId = (int) (Math.random() * 10000);
                mNotificationManager.notify(receiver.notificationId, mBuilder.build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
