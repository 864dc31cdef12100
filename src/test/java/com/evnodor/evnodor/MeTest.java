/*
 * Drives the Me tab and the screens it leads to under Robolectric: favourites, the message centre,
 * chat entry points, push notifications, settings, feedback, the update dialog and entry through
 * the messaging SDK's activity. Most tests log in through AccountTest, reach MainActivity's Me
 * tab, click views and then check which activity was started, which texts show, which toast or
 * dialog came last, and what the preferences and PhotoCollectDao hold. The helpers below pick a
 * pager page, fire a push broadcast, find the intent behind a posted notification, and count
 * server rows. Robolectric keeps only the latest toast and dialog, so each check reads the state
 * left by the step just before it.
 */
package com.evnodor.evnodor;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.activity.ArticleActivity;
import com.evnodor.evnodor.activity.FeedbackActivity;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.MessageActivity;
import com.evnodor.evnodor.activity.OrdersActivity;
import com.evnodor.evnodor.activity.PhotoActivity;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.activity.SettingActivity;
import com.evnodor.evnodor.activity.SingleViewpagerActivity;
import com.evnodor.evnodor.activity.WebActivity;
import com.evnodor.evnodor.activity.WuLiuActivity;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import static com.evnodor.evnodor.AccountTest.phoneLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J29, J30, J33, J34, J35, J36, J46–J49: the Me tab, favourites, messages, push, settings, feedback, update. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends Host {
    /**
     * The account that meTab and the push test log in with; the refresh test uses a different
     * account for its own data.
     */
    static final String PHONE = "13800001101";

    /** Logs in, then opens the Me tab of the main screen that the login starts. */
    static MainActivity meTab() throws Exception {
        // AccountTest.meTab takes the LoginActivity from phoneLogin and returns the MainActivity
        // that the login opens, already switched to the Me tab.
        MainActivity main = AccountTest.meTab(phoneLogin(PHONE));
        // the storage permission prompt that the Me tab asks for
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /**
     * Returns the view of the fragment at index i of the profile pager. The tests treat 0 as
     * products, 1 as street photos and 2 as articles.
     */
    static View page(MainActivity main, int i) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.profile_viewpager);
        // Passing false for smoothScroll switches the page at once, with no scroll animation that
        // would need looper time.
        pager.setCurrentItem(i, false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Sends the action and extra key that the push receiver listens for, then runs the looper for
     * 200 ms so the receiver can post its notification before the caller checks. Types that must
     * first load data from the server are still polled with waitFor.
     */
    static void push(Activity a, String json) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.avos.UPDATE_STATUS").putExtra("com.avos.avoscloud.Data", json));
        run(a, 200);
    }

    /** The intent that the notification with this text opens, or null. */
    static Intent notification(String alert) {
        // Checks every notification Robolectric has recorded; the first one whose text equals
        // alert wins.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so a notification without text
            // fails the match instead of throwing.
            if (alert.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                // Returns the intent saved in the content PendingIntent, which is what tapping the
                // notification would start.
                return Shadows.shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        return null;
    }

    static String screen(Intent i) {
        // Gives null for a null intent, so an absent notification makes the assertion fail instead
        // of throwing NullPointerException.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void j29j30FavouritesAndFullScreenPhoto() throws Exception {
        MainActivity main = meTab();
        // products
        waitFor(main, () -> page(main, 0).findViewById(R.id.item_detail) != null);
        page(main, 0).findViewById(R.id.item_detail).performClick();
        // The product extra is a serialized ServerData, and its name must equal the seeded
        // product's name.
        assertEquals("i11 羊毛大衣", ((ServerData) started(main, ProductActivity.class).getSerializableExtra("product")).name);
        // articles
        waitFor(main, () -> page(main, 2).findViewById(R.id.article_image) != null);
        page(main, 2).findViewById(R.id.article_image).performClick();
        started(main, ArticleActivity.class);
        // street photos → full screen
        waitFor(main, () -> page(main, 1).findViewById(R.id.photo) != null);
        page(main, 1).findViewById(R.id.photo).performClick();
        // next builds the PhotoActivity from its intent, while started only checks the class; here
        // the test needs the live screen.
        PhotoActivity photo = next(main);
        // The photo list carries two ids, and the first one is already favourited in the local
        // store.
        assertEquals(2, photo.getIntent().getStringArrayListExtra("photosid").size());
        String id = photo.getIntent().getStringArrayListExtra("photosid").get(0);
        assertTrue(new PhotoCollectDao().isCollected(id));

        // long press → 保存图片: the photo is written to external storage
        ViewPager pager = (ViewPager) photo.findViewById(R.id.photo_listview);
        // Running the looper lets the pager lay out its pages, so getChildAt(0) is not null.
        run(photo, 200);
        pager.getChildAt(0).performLongClick();
        tapSheet("保存图片");
        // the first time, it asks for the storage permission and saves once the user grants it
        run(photo, 300);
        // Before permission is granted, the save must not have happened yet.
        assertFalse(toast("保存成功"));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(photo).getLastRequestedPermission();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting the permission in the shadow application does not call the activity back, so
        // the test delivers the result itself, with two GRANTED results.
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(photo, () -> toast("保存成功"));
        // long press → 取消收藏: gone locally and on the server
        pager.getChildAt(0).performLongClick();
        tapSheet("取消收藏");
        waitFor(photo, () -> !new PhotoCollectDao().isCollected(id));
        // count asks the server, so this confirms the removal reached the server and not only
        // PhotoCollectDao.
        assertEquals(0, count("EvnodorStreetPhotosCollection", "streetPhotos", id));
        // the heart favourites it again
        photo.findViewById(R.id.product_share_close_button).performClick();
        waitFor(photo, () -> new PhotoCollectDao().isCollected(id));
        assertEquals(1, count("EvnodorStreetPhotosCollection", "streetPhotos", id));
    }

    /**
     * The account logged in here has one favourite article that no longer exists on the server.
     */
    @Test
    public void j29RefreshOfFavouriteArticlesThatAreAllGoneEnds() throws Exception {
        // the account's one favourite article is no longer on the server
        MainActivity main = AccountTest.meTab(phoneLogin("13800000701"));
        SwipeRefreshLayout refresh = page(main, 2).findViewById(R.id.swiperefresh_layout);
        // Running first lets the refresh layout be measured, because pull uses its width to place
        // the touch.
        run(main, 500);
        pull(main, refresh);
        // The test passes only if the spinner stops. If the refresh never ends, waitFor fails
        // after its 300 rounds.
        waitFor(main, () -> !refresh.isRefreshing());
    }

    /**
     * Counts rows of cls whose key points to the street photo id. The one-element array lets the
     * anonymous callback write the result, and -1 means no answer has arrived yet.
     */
    static int count(String cls, String key, String id) throws Exception {
        int[] n = {-1};
        new AVQuery<AVObject>(cls).whereEqualTo(key, AVObject.createWithoutData("EvnodorStreetPhotos", id))
                .findInBackground(new FindCallback<AVObject>() {
                    @Override
                    public void done(List<AVObject> list, com.avos.avoscloud.AVException e) {
                        n[0] = list.size();
                    }
                });
        // Polls at most 50 times, idling the main looper and sleeping 20 ms each time, so it waits
        // about one second and returns -1 if no answer comes.
        for (int i = 0; i < 50 && n[0] < 0; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return n[0];
    }

    @Test
    public void j36MessageCentreAndTapsPerStatus() throws Exception {
        MainActivity main = meTab();
        // The view with this id opens MessageActivity, which next() builds from the queued intent.
        main.findViewById(R.id.profile_settings).performClick();
        MessageActivity messages = next(main);
        waitFor(messages, () -> texts(messages).contains("i11 订单提醒"));
        assertTrue(texts(messages).contains("2016-11-25 10:00"));

        // paid → the orders screen on the paid tab
        tap(messages, "i11 您的订单已付款");
        // A paid status opens OrdersActivity with ispaid set to "paid".
        assertEquals("paid", started(messages, OrdersActivity.class).getStringExtra("ispaid"));
        // processing: no screen of its own
        tap(messages, "i11 您的订单已发货");
        // This checks straight after the tap with no waiting, because a processing status starts
        // no activity at all.
        assertNull(Shadows.shadowOf(messages).getNextStartedActivity());
        // no status: all orders
        tap(messages, "i11 订单提醒");
        // A message without a status opens OrdersActivity with an empty ispaid, meaning all
        // orders.
        assertEquals("", started(messages, OrdersActivity.class).getStringExtra("ispaid"));
    }

    @Test
    public void j33ChatFromMeTab() throws Exception {
        // The flag is set before the tab opens so the test can see that opening chat clears it.
        PrefsUtils.putBoolean("kefu_message", true);
        MainActivity main = meTab();
        main.findViewById(R.id.text_service).performClick();
        started(main, MQConversationActivity.class);
        assertFalse(PrefsUtils.getBoolean("kefu_message"));

        // from the orders screen's toolbar
        main.findViewById(R.id.text_orders).performClick();
        // started() already took the chat intent off the queue, so next() here builds the orders
        // screen.
        Activity orders = next(main);
        orders.findViewById(R.id.imageview_orderdetail_service).performClick();
        started(orders, MQConversationActivity.class);
        // from a product page's service bar
        waitFor(main, () -> page(main, 0).findViewById(R.id.item_detail) != null);
        page(main, 0).findViewById(R.id.item_detail).performClick();
        // open() builds the product screen so the test can click its service bar.
        Activity product = open(started(main, ProductActivity.class));
        product.findViewById(R.id.s_detail_service_layout).performClick();
        started(product, MQConversationActivity.class);
    }

    @Test
    public void j34AgentMessageNotifies() throws Exception {
        MainActivity main = meTab();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        // A message whose id belongs to the client side must post no notification and leave the
        // chat flag unset.
        broadcasts.sendBroadcast(new Intent("new_msg_received_action").putExtra("msgId", "m34-client"));
        run(main, 200);
        assertTrue(Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(PrefsUtils.getBoolean("kefu_message"));

        broadcasts.sendBroadcast(new Intent("new_msg_received_action").putExtra("msgId", "m34-agent"));
        run(main, 200);
        // A message from an agent posts a notification whose text comes from that server message,
        // and it sets the chat flag.
        Notification notification = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您好，您的订单已发货", Shadows.shadowOf(notification).getContentText());
        assertTrue(PrefsUtils.getBoolean("kefu_message"));
    }

    @Test
    public void j46FeedbackFromSettings() throws Exception {
        // With this flag set, the settings screen shows the feedback dot, and clicking the
        // feedback row hides it before the next screen starts.
        PrefsUtils.putBoolean("yjfk_message", true);
        MainActivity main = meTab();
        main.findViewById(R.id.feedback_icon).performClick();
        SettingActivity settings = next(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.feedback_dot).getVisibility());
        settings.findViewById(R.id.settings_feedback_layout).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.feedback_dot).getVisibility());
        FeedbackActivity feedback = next(settings);
        ListView list = (ListView) feedback.findViewById(R.id.feedback_message_list);

        type(feedback, R.id.feedback_message_input, "i11 希望增加尺码表");
        feedback.findViewById(R.id.feedback_send_label).performClick();
        run(feedback, 300);
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(find(list, "i11 希望增加尺码表"));
        // The new entry is labelled with the relative time shown for a message just sent.
        assertNotNull(find(list, "刚刚"));
        // blank text is ignored
        type(feedback, R.id.feedback_message_input, "   ");
        feedback.findViewById(R.id.feedback_send_label).performClick();
        // This checks right away with no looper run: blank input must not add a row.
        assertEquals(1, list.getAdapter().getCount());

        // kept: the thread shows it again on the next visit
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        run(again, 300);
        assertNotNull(find(again.findViewById(R.id.feedback_message_list), "i11 希望增加尺码表"));
    }

    @Test
    public void j47j49SettingsCacheRateAboutHelp() throws Exception {
        MainActivity main = meTab();
        File cached = new File(main.getCacheDir(), "i11-cache.bin");
        // Writes 3 × 1024 × 1024 = 3145728 bytes. The size check accepts any value that starts
        // with "3." and ends with "MB", so other small cache files do not break it.
        java.nio.file.Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        main.findViewById(R.id.feedback_icon).performClick();
        SettingActivity settings = next(main);
        assertTrue(text(settings, R.id.settings_app_version).equals("V1.0"));
        String size = text(settings, R.id.settings_cache_size);
        assertTrue(size, size.startsWith("3.") && size.endsWith("MB"));

        settings.findViewById(R.id.settings_clear_cache).performClick();
        // After clearing, the label reads "0.00M" and the file written above is gone.
        assertEquals("0.00M", text(settings, R.id.settings_cache_size));
        assertTrue(toast("缓存清理成功"));
        assertFalse(cached.exists());

        settings.findViewById(R.id.settings_rate_us).performClick();
        Intent market = Shadows.shadowOf(settings).getNextStartedActivity();
        // Rating builds a market URI with the app's package id.
        assertEquals("market://details?id=com.evnodor.evnodor", market.getDataString());

        settings.findViewById(R.id.settings_about_layout).performClick();
        WebActivity about = next(settings);
        assertEquals("关于我们", text(about, R.id.web_page_title_view));
        about.findViewById(R.id.web_close_btn).performClick();
        // The close button finishes the web screen.
        assertTrue(about.isFinishing());
        settings.findViewById(R.id.settings_help_layout).performClick();
        assertEquals("帮助", text(next(settings), R.id.web_page_title_view));
    }

    @Test
    public void j48UpdateDialogFromTheServerVersion() throws Exception {
        // Built without a login: starting the main screen runs the version check against the
        // server, whose seeded answer is newer, so a dialog appears.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View body = dialog.getWindow().getDecorView();
        assertNotNull(find(body, "i11 新版本：修复了若干问题"));
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        body.findViewById(R.id.update_yes).performClick();
        // Tapping yes dismisses the update dialog and opens a ProgressDialog that becomes the
        // latest dialog.
        assertFalse(dialog.isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在下载更新", Shadows.shadowOf(progress).getMessage().toString());
    }

    /** The version rules, through the app's callback with other server answers. */
    @Test
    public void j48VersionRules() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reflection reaches VersionCheckCallback's constructor and handleVersionResponse, so the
        // test can feed its own JSON answers. The request and response arguments are passed as
        // null.
        Class<?> c = Class.forName("com.evnodor.evnodor.activity.VersionCheckCallback");
        Constructor<?> ctor = c.getDeclaredConstructor(MainActivity.class);
        ctor.setAccessible(true);
        Method answer = c.getMethod("handleVersionResponse", boolean.class, String.class, okhttp3.Request.class, okhttp3.Response.class);
        answer.setAccessible(true);
        Object cb = ctor.newInstance(main);
        // Waiting for the startup dialog first means the identity check below compares against a
        // dialog that already exists.
        waitFor(main, () -> ShadowDialog.getLatestDialog() != null);

        // not newer: nothing shows
        Dialog before = ShadowDialog.getLatestDialog();
        // Version 0 is not newer, so the latest dialog must still be the same object.
        answer.invoke(cb, false, "{\"code\":200,\"meta\":{\"version\":0,\"url\":\"\",\"enforce_update\":true,\"remark\":\"\"}}", null, null);
        assertTrue(before == ShadowDialog.getLatestDialog());
        // newer and forced: no way out but updating
        String apk = System.getProperty("shop.url") + "android/version/new_check"; // any file the server gives
        // Version 101 with enforce_update true must show a dialog that cannot be cancelled.
        answer.invoke(cb, false, "{\"code\":200,\"meta\":{\"version\":101,\"url\":\"" + apk + "\",\"enforce_update\":true,\"remark\":\"i11 必须更新\"}}", null, null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNotNull(find(forced.getWindow().getDecorView(), "i11 必须更新"));
        assertFalse(Shadows.shadowOf(forced).isCancelable());
        // update: the download is saved as updata.apk on the SD card and handed to the installer
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        forced.findViewById(R.id.update_yes).performClick();
        waitFor(main, () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is handed the saved file, named updata.apk, and that file is not empty.
        assertTrue(install.getData().getPath().endsWith("/updata.apk"));
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // A forced update keeps its dialog showing after the download starts.
        assertTrue(forced.isShowing());
    }

    @Test
    public void j35PushRouting() throws Exception {
        // Pushes are sent while the login screen is active; the routing depends on whether a user
        // is logged in.
        LoginActivity login = phoneLogin(PHONE);
        // article: the seeded article, read from LeanCloud
        push(login, "{\"type\":\"article\",\"id\":\"1100000000000000000011b1\",\"alert\":\"i11 新文章\"}");
        // The article push waits because the receiver first reads the article from the server.
        waitFor(login, () -> ArticleActivity.class.getName().equals(screen(notification("i11 新文章"))));
        // activity
        push(login, "{\"type\":\"activity\",\"id\":\"i11-act\",\"alert\":\"i11 活动\"}");
        assertEquals(SingleViewpagerActivity.class.getName(), screen(notification("i11 活动")));
        assertEquals("i11-act", notification("i11 活动").getStringExtra("id"));
        // service
        push(login, "{\"type\":\"service\",\"alert\":\"i11 客服\"}");
        assertEquals(MQConversationActivity.class.getName(), screen(notification("i11 客服")));
        // order, logged in: the orders screen on the right tab, and its badge
        push(login, "{\"meta\":{\"type\":\"order\",\"detail\":\"processing\"},\"alert\":\"i11 已发货\"}");
        assertEquals(OrdersActivity.class.getName(), screen(notification("i11 已发货")));
        assertEquals("processing", notification("i11 已发货").getStringExtra("ispaid"));
        assertTrue(PrefsUtils.getBoolean("order_message_process"));
        // post: the tracking lookup, then logistics
        push(login, "{\"meta\":{\"type\":\"post\",\"post_code\":\"I10SF0001\",\"post_company\":\"sf\"},\"alert\":\"i11 物流\"}");
        // The post push waits for the tracking lookup before its notification appears, and the
        // opened screen shows company, number and steps.
        waitFor(login, () -> WuLiuActivity.class.getName().equals(screen(notification("i11 物流"))));
        WuLiuActivity wuliu = open(notification("i11 物流"));
        assertTrue(texts(wuliu).containsAll(List.of("物流公司: i10 顺丰速运", "快递单号: I10SF0001", "i10 已签收", "i10 到达上海转运中心")));
        // a push missing a key shows nothing
        push(login, "{\"type\":\"activity\",\"alert\":\"i11 无id\"}");
        // An activity push without an id posts no notification.
        assertNull(notification("i11 无id"));
        // order, logged out: login first, no badge
        AVUser.logOut();
        push(login, "{\"meta\":{\"type\":\"order\",\"detail\":\"paid\"},\"alert\":\"i11 已付款\"}");
        assertEquals(LoginActivity.class.getName(), screen(notification("i11 已付款")));
        assertEquals("pull_order", notification("i11 已付款").getStringExtra("type"));
        assertFalse(PrefsUtils.getBoolean("order_message_paid"));
    }

    @Test
    public void j51OpenFromWechat() throws Exception {
        android.os.Bundle get = new android.os.Bundle();
        // The SDK's get-message request is packed into the intent extras that WXEntryActivity
        // reads.
        new com.tencent.mm.opensdk.modelmsg.GetMessageFromWX.Req().toBundle(get);
        Activity entry = Robolectric.buildActivity(com.evnodor.evnodor.wxapi.WXEntryActivity.class,
                new Intent().putExtras(get)).setup().get();
        // That request makes the entry activity start SplashActivity and finish itself.
        started(entry, com.evnodor.evnodor.activity.SplashActivity.class);
        assertTrue(entry.isFinishing());

        com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req show = new com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req();
        com.tencent.mm.opensdk.modelmsg.WXAppExtendObject ext = new com.tencent.mm.opensdk.modelmsg.WXAppExtendObject();
        // The extInfo of a show-message request is what the entry activity shows as a toast.
        ext.extInfo = "i11 来自微信";
        show.message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(ext);
        android.os.Bundle b = new android.os.Bundle();
        show.toBundle(b);
        Robolectric.buildActivity(com.evnodor.evnodor.wxapi.WXEntryActivity.class, new Intent().putExtras(b)).setup();
        assertTrue(toast("i11 来自微信"));
    }
}
