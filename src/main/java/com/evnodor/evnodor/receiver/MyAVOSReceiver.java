/*
 * Receives push broadcasts, reads their JSON payload and routes each one to a notification.
 * Payloads without "meta" are routed by their top-level "type": an article is first fetched
 * through AVQuery and ArticleQueryCallback, while activity and service pushes are shown at once.
 * Payloads with "meta" are routed by its "type": order pushes are shown at once, and post pushes
 * first call the express-delivery endpoint, leaving the notification to ExpressCallback. Both
 * callbacks receive this receiver and set its notificationId, which every path overwrites with the
 * id it posts.
 */
package com.evnodor.evnodor.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrdersActivity;
import com.evnodor.evnodor.activity.SingleViewpagerActivity;
import com.evnodor.evnodor.helper.CartRefreshEvent;
import com.evnodor.evnodor.helper.NetworkEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MyAVOSReceiver extends BroadcastReceiver {


	/**
	 * Id of the last notification posted by this receiver or its callbacks; package-private so
	 * that the callbacks can write it.
	 */
	int notificationId=0;
	/**
	 * Parsed payload of the current broadcast, replaced on each onReceive.
	 */
	private JSONObject pushData;

	@Override
	public void onReceive(Context context, Intent intent) {
	    try {
	        String action = intent.getAction();
	        // The payload is a JSON string under the SDK data key; missing extras or bad JSON
	        // throw and end in the catch at the bottom.
	        String msg = intent.getExtras().getString("com.avos.avoscloud.Data");
	        pushData = new JSONObject(msg);

			JSONObject jsonObject=null;

			// isNull is true both when "meta" is absent and when it holds JSON null, so either
			// form takes this top-level branch.
			if (pushData.isNull("meta")){
				String type=pushData.getString("type");

				// Types are checked one by one, and an unknown type matches none, so nothing is
				// shown. "id" and "alert" are both required, e.g.
				// {"type":"article","id":"x","alert":"hi"}.
				if (type.equals("article")){
					String objectId=pushData.getString("id");
					String alert=pushData.getString("alert");
					queryArticle(objectId,alert);

				}
				if (type.equals("activity")){
					String activityID=pushData.getString("id");
					String alert=pushData.getString("alert");
					showActivityNotification(activityID,alert);
				}
				if (type.equals("service")){
					String message=pushData.getString("alert");
					showServiceNotification(message);
				}

			}else {
				// In this branch "type" and its details come from "meta", but "alert" is still
				// read from the top level of the payload.
				jsonObject=pushData.getJSONObject("meta");

				String type=jsonObject.getString("type");
				if (type.equals("order")){
					String detail=jsonObject.getString("detail");
					String alert=pushData.getString("alert");
					showOrderNotification(detail,alert);
				}
				if (type.equals("post")){
					String post_code=jsonObject.getString("post_code");
					String post_company=jsonObject.getString("post_company");
					String alert=pushData.getString("alert");
					queryExpress(post_code,post_company,alert);
				}
			}




	    } catch (Exception e) {
			// Every failure in parsing or dispatch, such as a missing key, is dropped without a
			// notification.
			return;
		}
  }

	private void queryExpress(String post_code, String post_company, final String msg) {
		// NetworkEvent is posted before the login check, so subscribers hear it on both paths.
		EventBus.getDefault().post(new NetworkEvent());
		if (AVUser.getCurrentUser() != null) {
			// JSONObject.quote escapes and wraps each value, e.g. post_code ab"1 with company x
			// gives {"post_code": "ab\"1", "company_code": "x"}.
			String postJsonStr = "{\n" +
					"\"post_code\": " + JSONObject.quote(post_code) + ",\n" +
					"\"company_code\": " + JSONObject.quote(post_company) + "\n}";
			// The request runs asynchronously, and ExpressCallback posts the notification once the
			// reply arrives.
			OkHttpUtils.post(ApiUrls.backupBaseUrl + "evnodor-products/express-delivery")
					.tag(this)
					.postJson(postJsonStr)
					.execute(new ExpressCallback(MyAVOSReceiver.this, msg, post_code));
		} else {
			// Signed-out users get no delivery lookup; instead they get a notification that opens
			// login with type "pull_order".
			Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
			intent.putExtra("type", "pull_order");
			PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(AVOSCloud.applicationContext)
							.setSmallIcon(R.drawable.mcamelia_app_icon)
							.setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
							.setContentText(msg).setTicker(msg);
			mBuilder.setContentIntent(pendingIntent);//该通知要启动的Intent
			mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知自动取消
			NotificationManager mNotificationManager = (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationId = (int) (Math.random() * 10000);
			mNotificationManager.notify(notificationId, mBuilder.build());
		}
	}

	private void queryArticle(String string,final String msg){
		// findInBackground returns at once, so onReceive finishes before ArticleQueryCallback
		// runs.
		AVQuery<AVObject> query = new AVQuery("EvnodorArticles");
		query.whereEqualTo("objectId", string);
		query.findInBackground(new ArticleQueryCallback(MyAVOSReceiver.this, msg));
	}

	private void showActivityNotification(String activityID, String alert) {
		Intent intent=new Intent(MyApplication.getAppContext(), SingleViewpagerActivity.class);

		// SingleViewpagerActivity receives the pushed id under "id".
		intent.putExtra("id",activityID);
		PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(AVOSCloud.applicationContext)
						.setSmallIcon(R.drawable.mcamelia_app_icon)
						.setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
						.setContentText(alert).setTicker(alert);
		mBuilder.setContentIntent(pendingIntent);//该通知要启动的Intent
		mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知自动取消
		NotificationManager mNotificationManager =
				(NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Math.random() of 0.4271 gives id 4271; ids range from 0 to 9999.
		notificationId=(int)(Math.random()*10000);
		mNotificationManager.notify(notificationId, mBuilder.build());
	}

	private void showServiceNotification(String message) {
		// Service pushes open the same chat screen that MessageReceiver's notifications open.
		Intent intent = new MQIntentBuilder(MyApplication.getAppContext()).build();//设置PendingIntent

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
		notificationId=(int)(Math.random()*10000);
		mNotificationManager.notify(notificationId, mBuilder.build());
	}

	private void showOrderNotification(String detail,String alert){
		EventBus.getDefault().post(new NetworkEvent());
		Intent intent;
		// Signed-in users open OrdersActivity with detail passed as "ispaid"; signed-out users
		// open login with "pull_order".
		if (AVUser.getCurrentUser()!=null){
			intent=new Intent(MyApplication.getAppContext(), OrdersActivity.class);//如已登录则跳转订单界面
			intent.putExtra("ispaid",detail);
			// Each known detail sets its own PrefsUtils flag, e.g. "processing" sets
			// order_message_process; any other value sets none.
			if (detail.equals("paid")){
				PrefsUtils.putBoolean("order_message_paid",true);
			}
			if (detail.equals("unpaid")){
				PrefsUtils.putBoolean("order_message_unpaid",true);
			}
			if (detail.equals("processing")){
				PrefsUtils.putBoolean("order_message_process",true);
			}
			if (detail.equals("finish")){
				PrefsUtils.putBoolean("order_message_finish",true);
			}
		}
		else{
			intent=new Intent(MyApplication.getAppContext(), LoginActivity.class);//如未登录则跳转登陆界面
			intent.putExtra("type","pull_order");

		}

		PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(AVOSCloud.applicationContext)
						.setSmallIcon(R.drawable.mcamelia_app_icon)
						.setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
						.setContentText(alert).setTicker(alert);
		mBuilder.setContentIntent(pendingIntent);//该通知要启动的Intent
		mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知自动取消
		NotificationManager mNotificationManager =
				(NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationId=(int)(Math.random()*10000);
		mNotificationManager.notify(notificationId, mBuilder.build());
		// CartRefreshEvent is posted after notify, on both login paths.
		EventBus.getDefault().post(new CartRefreshEvent());
	}
}
