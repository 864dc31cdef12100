/*
 * Drives the account journeys end to end under Robolectric: each test starts at the splash,
 * reaches the login screen, logs in by phone code or Weibo, then walks the Me tab, settings and
 * profile screens by clicking views and feeding activity results back by hand. The helpers build
 * on each other: phoneLogin uses loginScreen, meTab takes the login that phoneLogin returns, and
 * settings goes through meTab, so a test picks the deepest one it needs. SMS codes are read back
 * from log lines tagged AVOSCloud. After-login state is checked through the local DAOs and the
 * current AVUser, and touch helpers send MotionEvent sequences to move the ruler and the date
 * wheels.
 */
package com.evnodor.evnodor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.activity.BindingActivity;
import com.evnodor.evnodor.activity.EditNameAndEmailActivity;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.OwnSizeActivity;
import com.evnodor.evnodor.activity.PersonInfoActivity;
import com.evnodor.evnodor.activity.RuleActivity;
import com.evnodor.evnodor.activity.SettingActivity;
import com.evnodor.evnodor.storage.AddressDao;
import com.evnodor.evnodor.storage.ArticleCollectDao;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.storage.ShoppingCartDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2–J5, J42–J45, J50: logging in, the after-login sync, the profile screens, logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Host {
    /**
     * The objectId the current user must carry after a phone login with 13800000701; compared as
     * it stands.
     */
    static final String U1 = "7000000000000000000007a1";

    /** The last SMS code the LeanCloud stand-in logged for the phone. */
    static String smsCode(String phone) {
        // Starts null and is overwritten by each matching line, so the latest code wins when
        // several were sent; null means no code was logged yet, which the binding test polls for.
        String code = null;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("AVOSCloud")) {
            // Takes the last six characters of the message, so the code must sit at the end of the
            // line; a message ending in 482913 yields "482913".
            if (l.msg.startsWith("SMS code for " + phone)) code = l.msg.substring(l.msg.length() - 6);
        }
        return code;
    }

    /** Start → splash → the login screen that the splash opens when nobody is logged in. */
    static LoginActivity loginScreen() throws Exception {
        return fromSplash();
    }

    /** Logs in by phone number and SMS code on the login screen. */
    static LoginActivity phoneLogin(String phone) throws Exception {
        LoginActivity login = loginScreen();
        // The phone goes in first because the send button stays unclickable until the number is
        // complete, as j2 shows.
        type(login, R.id.phone_input, phone);
        login.findViewById(R.id.send_verification_code_btn).performClick();
        // The code is read only after the send succeeded, since smsCode returns null until the log
        // line exists.
        waitFor(login, () -> toast("发送成功"));
        type(login, R.id.verification_code_input, smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // Returns the finishing login screen so callers can still ask its shadow for the
        // MainActivity it started.
        waitFor(login, login::isFinishing);
        return login;
    }

    /**
     * Drags horizontally through the view's centre by dx pixels: one DOWN, ten MOVEs each a tenth
     * further and 30 ms apart, then an UP; with dx = -200 the pointer passes x-20, x-40 … x-200.
     */
    static void drag(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are view-local because the events are dispatched to the view itself, not to
        // the window.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // The UP lands at t+400, 100 ms after the last MOVE at t+300, at the full offset.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * Covers J2 and J5: after a phone login the seeded cart, address, favourites and installation
     * link must all reach the local stores.
     */
    @Test
    public void j2j5PhoneLoginFromSplashOpensMainAndSyncsAccount() throws Exception {
        LoginActivity login = phoneLogin("13800000701");
        assertTrue(toast("登录成功"));
        Intent main = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The user id is checked at once, while the synced data below is polled, because it may
        // arrive after the login screen has finished.
        assertEquals(U1, AVUser.getCurrentUser().getObjectId());

        // J5: the cart and addresses from the shop server, favourites from LeanCloud
        waitFor(login, () -> new ShoppingCartDao().hasCartItem("i7-cart1"));
        // get(0) relies on the seeded cart item being the first row.
        assertEquals(2, new ShoppingCartDao().getCartItems().get(0).quantity);
        waitFor(login, () -> new AddressDao().getAddressList().size() == 1);
        assertEquals("广东省", new AddressDao().getAddressList().get(0).province);
        assertTrue(new ProductCollectDao().isCollected("i7-p1"));
        assertTrue(new ArticleCollectDao().isCollected("7000000000000000000007b1"));
        assertTrue(new PhotoCollectDao().isCollected("7000000000000000000007c1"));
        // The push installation is tied to the user through its userObjectId field.
        assertEquals(U1, AVInstallation.getCurrentInstallation().get("userObjectId"));
        assertEquals("i7-user", AVUser.getCurrentUser().getUsername());
    }

    /**
     * Checks the login screen's gating: an empty phone does nothing, send and the code field
     * unlock only for a full number, a short code is refused, a wrong code leaves nobody logged
     * in, and a long user name is shortened.
     */
    @Test
    public void j2LoginRulesAndLongUserNames() throws Exception {
        LoginActivity login = loginScreen();
        View send = login.findViewById(R.id.send_verification_code_btn);
        View loginButton = login.findViewById(R.id.login_btn);

        // empty phone: login does nothing
        int toasts = ShadowToast.shownToastCount();
        // The toast count is compared before and after, which proves that no toast at all was
        // shown, not just a particular one.
        loginButton.performClick();
        run(login, 300);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Ten digits: one short of a full number.
        type(login, R.id.phone_input, "1380000070");
        assertFalse(send.isClickable());
        assertFalse(login.findViewById(R.id.verification_code_input).isEnabled());
        type(login, R.id.phone_input, "13800000702");
        assertTrue(send.isClickable());
        assertTrue(login.findViewById(R.id.verification_code_input).isEnabled());
        // a digit deleted from a full number disables both again
        type(login, R.id.phone_input, "1380000070");
        assertFalse(send.isClickable());
        type(login, R.id.phone_input, "13800000702");

        send.performClick();
        waitFor(login, () -> toast("发送成功"));
        // Five digits keep login unclickable, yet performClick still runs the listener, so the
        // handler's own format check is exercised too.
        type(login, R.id.verification_code_input, "12345");
        assertFalse(loginButton.isClickable());
        loginButton.performClick();
        assertTrue(toast("您的验证码格式有误"));

        // a wrong code: the server's error text
        String code = smsCode("13800000702");
        // Picks a code certain to differ from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(login, R.id.verification_code_input, code.equals("000000") ? "111111" : "000000");
        assertTrue(loginButton.isClickable());
        loginButton.performClick();
        waitFor(login, () -> toast("无效的短信验证码。"));
        assertFalse(login.isFinishing());
        assertNull(AVUser.getCurrentUser());

        // the right code: a user name over 20 characters becomes "C-" and its last 10
        type(login, R.id.verification_code_input, code);
        loginButton.performClick();
        waitFor(login, login::isFinishing);
        // The user name is polled on its own after the screen finishes, so the rename may land
        // later than the login itself.
        waitFor(login, () -> "C-0123456789".equals(AVUser.getCurrentUser().getUsername()));
    }

    @Test
    public void j3WechatLoginNeedsTheWechatClient() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.wechat).performClick();
        assertTrue(toast("请先安装微信客户端"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void j4WeiboLogin() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.weibo).performClick();
        waitFor(login, login::isFinishing);
        assertTrue(toast("微博登录成功"));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((Map<?, ?>) AVUser.getCurrentUser().get("authData")).containsKey("weibo"));
    }

    @Test
    public void j42EditProfile() throws Exception {
        MainActivity main = meTab(phoneLogin("13800000701"));
        // the user name on the Me tab opens a name dialog
        main.findViewById(R.id.userName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_edit)).setText("");
        dialog.findViewById(R.id.name_save).performClick();
        // An empty name is refused with a toast before anything is saved.
        assertTrue(toast("请输入你要修改的姓名"));
        ((EditText) dialog.findViewById(R.id.name_edit)).setText(" i7-user ");
        dialog.findViewById(R.id.name_save).performClick();
        assertTrue(toast("姓名修改成功"));
        assertEquals("i7-user", text(main, R.id.userName));

        main.findViewById(R.id.feedback_icon).performClick();
        SettingActivity settings = next(main);
        settings.findViewById(R.id.settings_persons_layout).performClick();
        PersonInfoActivity info = next(settings);
        assertEquals("i7-user", text(info, R.id.person_info_name));
        assertEquals("女", text(info, R.id.person_info_sex));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(AVUser.getCurrentUser().getDate("birthday")),
                text(info, R.id.person_info_birthday));
        assertEquals("i7@example.com", text(info, R.id.person_info_email));

        // name
        info.findViewById(R.id.person_info_name_layout).performClick();
        EditNameAndEmailActivity edit = next(info);
        type(edit, R.id.edit_input, "");
        edit.findViewById(R.id.edit_save_button).performClick();
        assertTrue(toast("请输入您想要更改的名称"));
        type(edit, R.id.edit_input, "i7-新名字");
        edit.findViewById(R.id.edit_save_button).performClick();
        assertTrue(edit.isFinishing());
        waitFor(info, () -> toast("保存成功"));
        // Robolectric does not deliver activity results by itself, so the editor's result is fed
        // back by hand; it is RESULT_CANCELED, yet the info screen must still show the new name.
        Shadows.shadowOf(info).receiveResult(new Intent(info, EditNameAndEmailActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("i7-新名字", text(info, R.id.person_info_name));

        // email
        info.findViewById(R.id.person_info_email_layout).performClick();
        edit = next(info);
        assertEquals("i7@example.com", text(edit, R.id.edit_input));
        type(edit, R.id.edit_input, "");
        edit.findViewById(R.id.edit_save_button).performClick();
        assertTrue(toast("请输入您想要更改的邮箱"));
        type(edit, R.id.edit_input, "not-an-email");
        edit.findViewById(R.id.edit_save_button).performClick();
        assertTrue(toast("您输入的邮箱格式不正确,请重新输入"));
        type(edit, R.id.edit_input, " new@example.com ");
        edit.findViewById(R.id.edit_save_button).performClick();
        EditNameAndEmailActivity e2 = edit;
        waitFor(edit, e2::isFinishing);
        // The email is stored trimmed.
        assertEquals("new@example.com", AVUser.getCurrentUser().getEmail());

        // sex, from the action sheet
        info.findViewById(R.id.person_info_sex_layout).performClick();
        tapSheet("男");
        assertEquals("男", text(info, R.id.person_info_sex));
        assertEquals("男", AVUser.getCurrentUser().get("sex"));

        // birthday, from the date picker: confirm the preselected date
        info.findViewById(R.id.person_info_birthday_layout).performClick();
        // The date picker is a PopupWindow, so it is found through the application's shadow rather
        // than the activity's.
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.confirm).performClick();
        // The screen shows the date unpadded (1990-1-1) while the stored date formats as
        // 1990-01-01.
        waitFor(info, () -> toast("保存成功") && "1990-1-1".equals(text(info, R.id.person_info_birthday)));
        assertEquals("1990-01-01", new SimpleDateFormat("yyyy-MM-dd").format(AVUser.getCurrentUser().getDate("birthday")));
        // the 31st, then February: the day goes back to the 1st, as the wheel shows
        info.findViewById(R.id.person_info_birthday_layout).performClick();
        View date = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Gives the wheels time to lay out, so their heights are not zero when tapRow uses them.
        run(info, 300);
        // From the preselected 1990-1-1, one row up on the day wheel and one row down on the month
        // wheel; the expected 1990-2-1 shows the day reset.
        tapRow(info, date.findViewById(R.id.day), -1);
        tapRow(info, date.findViewById(R.id.month), 1);
        date.findViewById(R.id.confirm).performClick();
        waitFor(info, () -> "1990-2-1".equals(text(info, R.id.person_info_birthday)));
    }

    /** Taps the row of a date wheel that lies the given number of rows below (above) its middle. */
    static void tapRow(Activity a, View wheel, int rows) {
        // Row height is 17 sp in pixels times 2.4, truncated; at density 1 that is 40 px (40.8),
        // so rows = -1 taps 40 px above the centre. It must match the wheel's spacing for the tap
        // to hit the intended row.
        int rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, wheel.getResources().getDisplayMetrics()) * 2.4f);
        float y = wheel.getHeight() / 2f + rows * rowHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Runs the looper for a second so the wheel can settle on the tapped row.
        run(a, 1000);
    }

    /** Me tab of the main screen that the login opens. */
    static MainActivity meTab(LoginActivity login) throws Exception {
        // The MainActivity started by the login screen; button_4 is the tab this helper treats as
        // Me, and 500 ms lets it show.
        MainActivity main = next(login);
        main.findViewById(R.id.button_4).performClick();
        run(main, 500);
        return main;
    }

    /** Me tab → the settings screen. */
    static SettingActivity settings(LoginActivity login) throws Exception {
        MainActivity main = meTab(login);
        // The feedback icon on the Me tab opens the settings screen, as j42 also relies on.
        main.findViewById(R.id.feedback_icon).performClick();
        return next(main);
    }

    @Test
    public void j43ChangeAvatar() throws Exception {
        MainActivity main = meTab(phoneLogin("13800000701"));
        // "相机" opens the camera; without an SD card the photo cannot be taken
        main.findViewById(R.id.profile_image).performClick();
        tapSheet("相机");
        Intent camera = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An empty result intent is enough: the missing SD card is reported before any photo data
        // is read.
        Shadows.shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(toast("您的手机没有SD卡"));

        // "在相册中选择" opens the gallery; the picked image goes to the system crop, 480x480
        main.findViewById(R.id.profile_image).performClick();
        tapSheet("在相册中选择");
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(480, crop.getIntExtra("outputX", 0));

        // the crop app writes its output file, then answers
        File out = new File(Environment.getExternalStorageDirectory(), "photo.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        Shadows.shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("done", true));
        run(main, 500);
        assertTrue(toast("保存头像成功"));
        AVFile avatar = (AVFile) AVUser.getCurrentUser().get("headPortrait");
        // The URL doubles as the failure message, so a wrong upload name shows in the report.
        assertTrue(avatar.getUrl(), avatar.getUrl().endsWith("photo.png"));
    }

    @Test
    public void j44RecordMeasurements() throws Exception {
        SettingActivity settings = settings(phoneLogin("13800000701"));
        settings.findViewById(R.id.settings_own_size).performClick();
        OwnSizeActivity own = next(settings);
        assertEquals("172cm", text(own, R.id.textview_size_height));
        assertEquals("60kg", text(own, R.id.textview_size_weight));
        assertEquals("0cm", text(own, R.id.textview_size_hips));

        own.findViewById(R.id.textview_size_rules).performClick();
        RuleActivity rule = next(own);
        assertEquals("【 身高 - 172 cm 】", text(rule, R.id.size_height));
        // choose hips, then slide the ruler
        rule.findViewById(R.id.size_hips).performClick();
        // The brackets mark the chosen measurement; height loses them once hips is picked.
        assertEquals("【 臀围 - 90 cm 】", text(rule, R.id.size_hips));
        assertEquals("身高 - 172 cm", text(rule, R.id.size_height));
        // Lets the ruler lay out before it is dragged.
        run(rule, 200);
        drag(rule.findViewById(R.id.ruler), -200);
        run(rule, 800);
        String hips = text(rule, R.id.size_hips);
        // Asserts only that hips changed, since the centimetres a 200 px drag covers depend on the
        // ruler's scale.
        assertTrue(hips, hips.matches("【 臀围 - \\d+ cm 】") && !hips.contains(" 90 "));
        rule.findViewById(R.id.top_action).performClick();
        waitFor(rule, rule::isFinishing);
        assertTrue(toast("保存成功"));

        Shadows.shadowOf(own).receiveResult(new Intent(own, RuleActivity.class), Activity.RESULT_OK, null);
        // The own-size screen shows the digits of the chosen value plus cm; a label reading 85 cm
        // becomes "85cm".
        assertEquals(hips.replaceAll("\\D", "") + "cm", text(own, R.id.textview_size_hips));
        assertEquals("172cm", text(own, R.id.textview_size_height));
        // Shoulder is untouched and keeps its seeded 50 cm.
        assertEquals("50cm", text(own, R.id.textview_size_shoulder));
    }

    @Test
    public void j45BindPhoneAndWechat() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.weibo).performClick();
        waitFor(login, login::isFinishing);
        SettingActivity settings = settings(login);
        settings.findViewById(R.id.settings_binding_layout).performClick();
        BindingActivity binding = next(settings);
        run(binding, 300);
        assertEquals(View.VISIBLE, binding.findViewById(R.id.weibo_bound_icon).getVisibility());
        // WeChat is not bound yet, so its binding-status row is still visible.
        assertEquals(View.VISIBLE, binding.findViewById(R.id.weixin_binding_status_layout).getVisibility());

        binding.findViewById(R.id.weixin_binding_layout).performClick();
        waitFor(binding, () -> toast("您的微信绑定成功"));
        assertEquals(View.VISIBLE, binding.findViewById(R.id.weixin_bound_icon).getVisibility());

        binding.findViewById(R.id.phone_binding_layout).performClick();
        Activity bind = next(binding);
        View send = bind.findViewById(R.id.send_code_button);
        // Ten digits keep the send button unclickable.
        type(bind, R.id.phone_edit_text, "1380000079");
        assertFalse(send.isClickable());
        type(bind, R.id.phone_edit_text, "13800000709");
        assertTrue(send.isClickable());
        send.performClick();
        // Waits for the log line as well as the toast, because the code is read from the log just
        // below.
        waitFor(bind, () -> toast("发送成功") && smsCode("13800000709") != null);
        // A four-digit code is refused before anything is sent.
        type(bind, R.id.code_edit_text, "1234");
        bind.findViewById(R.id.submit_button).performClick();
        assertTrue(toast("您的验证码格式有误"));
        type(bind, R.id.code_edit_text, smsCode("13800000709"));
        bind.findViewById(R.id.submit_button).performClick();
        waitFor(bind, bind::isFinishing);
        assertTrue(toast("绑定手机号成功"));
        assertTrue(AVUser.getCurrentUser().isMobilePhoneVerified());

        // Feeds back the phone screen's result intent with result code 0; the binding screen then
        // shows the number and locks the phone row.
        Shadows.shadowOf(binding).receiveResult(new Intent(binding, bind.getClass()), 0,
                Shadows.shadowOf(bind).getResultIntent());
        assertEquals("13800000709", text(binding, R.id.tv_phone_text));
        assertFalse(binding.findViewById(R.id.phone_binding_layout).isClickable());
    }

    @Test
    public void j50LogOut() throws Exception {
        // Waits until the cart has synced, so the zero count after logout proves the logout
        // cleared it.
        LoginActivity login = phoneLogin("13800000701");
        waitFor(login, () -> new ShoppingCartDao().getCartCount() > 0);
        SettingActivity settings = settings(login);
        settings.findViewById(R.id.settings_logout).performClick();
        // Confirms the logout dialog with its positive button.
        answer("确定退出登录？", DialogInterface.BUTTON_POSITIVE);
        run(settings, 100);
        assertTrue(toast("退出登录成功"));
        assertTrue(settings.isFinishing());
        assertNull(AVUser.getCurrentUser());
        assertEquals(0, new ShoppingCartDao().getCartCount());
    }
}
