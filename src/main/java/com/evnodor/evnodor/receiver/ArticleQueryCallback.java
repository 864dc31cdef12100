/*
 * Turns the result of an article lookup into a tap-to-open notification. MyAVOSReceiver starts the
 * query and passes this callback the push's alert text. When the query finishes, the first
 * returned article and its "article_image" object are copied into an ArticleInfo. That ArticleInfo
 * travels as a Serializable extra to ArticleActivity, and the posted notification's id is written
 * back into the receiver's notificationId.
 */
package com.evnodor.evnodor.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.ArticleActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.ArticleInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleQueryCallback extends FindCallback<AVObject> {
    /**
     * Receiver that started the query; only its notificationId is touched, to record the id that
     * was posted.
     */
    final MyAVOSReceiver receiver;
    /**
     * Push alert text, used as both the notification body and its ticker.
     */
    final String message;

    ArticleQueryCallback(MyAVOSReceiver receiver, String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // A query error, a null list or no matching row ends here with no notification.
        if (e != null || list == null || list.isEmpty()) {
            return;
        }
        AVObject article = list.get(0);
        ArticleInfo articleInfo=new ArticleInfo();


        // Image url, width and height live in this nested object, so an article without it gets no
        // notification.
        JSONObject object=article.getJSONObject("article_image");
        if (object == null) {
            return;
        }

        try {
            articleInfo.title=article.getString("title");
            articleInfo.app_url=article.getString("app_url");
            articleInfo.category=article.getString("category");
            articleInfo.objectId=article.getObjectId();
            articleInfo.content=article.getString("html_content");
            articleInfo.url=object.getString("url");
            // getLong throws JSONException when width or height is absent or not numeric; the
            // catch below then ends the method before any notification is built.
            articleInfo.width=object.getLong("width");
            articleInfo.height=object.getLong("height");

            Intent intent=new Intent(MyApplication.getAppContext(), ArticleActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("articleInfo",articleInfo);
            intent.putExtras(bundle);

            // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but swaps in this
            // intent's extras, so the tap opens the article just built.
            PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(AVOSCloud.applicationContext)
                            .setSmallIcon(R.drawable.mcamelia_app_icon)
                            .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                            .setContentText(message).setTicker(message);
            mBuilder.setContentIntent(pendingIntent);//该通知要启动的Intent
            mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知自动取消
            NotificationManager mNotificationManager =
                    (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id falls in 0 to 9999, e.g. Math.random() of 0.4271 gives 4271; a different id
            // stacks a new notification, while an equal one replaces the earlier notification.
            receiver.notificationId = (int) (Math.random() * 10000);
            mNotificationManager.notify(receiver.notificationId, mBuilder.build());
        } catch (JSONException e1) {
        }

    }

}
