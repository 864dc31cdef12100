/*
 * Listens for the customer-service SDK's new-message broadcast and turns agent replies into
 * notifications. The message is fetched through MQMessageManager using the "msgId" extra. For
 * agent messages, a notification is posted that opens the chat screen built by MQIntentBuilder.
 * The "kefu_message" flag is then saved in PrefsUtils, and a KefuMessageEvent is posted on
 * EventBus so that screens already open can react.
 */
package com.evnodor.evnodor.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVOSCloud;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.greenrobot.event.EventBus;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if ("new_msg_received_action".equals(intent.getAction())) {
            // 获取消息 ID
            String msgId = intent.getStringExtra("msgId");
            // 根据消息 ID 来获取消息
            MQMessage message = com.meiqia.core.MQMessageManager.getInstance(context).getMQMessage(msgId);

            // Only messages whose getFrom_type() is "agent" raise a notification; all others are dropped
            // silently.
            if (message.getFrom_type().equals("agent")) {
                // MQIntentBuilder supplies the chat-screen intent, so tapping the notification
                // opens the conversation.
                Intent intents = new MQIntentBuilder(MyApplication.getAppContext()).build();//设置PendingIntent

                PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);

                // The message content serves as both body and ticker.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AVOSCloud.applicationContext)
                        .setSmallIcon(R.drawable.mcamelia_app_icon)
                        .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                        .setContentText(message.getContent()).setTicker(message.getContent());
                mBuilder.setContentIntent(pendingIntent);//该通知要启动的Intent
                mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知自动取消
                // Local id in 0 to 9999; unlike the push paths, it is not stored anywhere.
                int id = (int) (Math.random() * 10000);
                NotificationManager myNotificatioimanger = (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                myNotificatioimanger.notify(id, mBuilder.build());
                // The saved flag outlives this broadcast, while the event below reaches only
                // subscribers registered at this moment.
                PrefsUtils.putBoolean("kefu_message",true);
                EventBus.getDefault().post(new KefuMessageEvent());
            }

        }
    }
}
