/*
 * Robolectric tests for the cart, order submission, address editing, payment and payment result
 * screens, each starting with a phone login and a wait until the after-login sync has filled the
 * local cart. State is checked on two sides: the local stores through ShoppingCartDao and
 * AddressDao, and the shop server through shop(), a direct HTTP call made as the same user.
 * Screens the app starts are opened from their intents, and result() hands a finished screen's
 * result back to its caller, so multi-screen flows such as address picking run end to end.
 * Alipay's answers are injected through PayActivity's private handler, and WeChat's through
 * WXPayEntryActivity.onResp.
 */
package com.evnodor.evnodor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.activity.AddAddressActivity;
import com.evnodor.evnodor.activity.AddressManagerActivity;
import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.OrdersActivity;
import com.evnodor.evnodor.activity.PayActivity;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.activity.ShoppingCartActivity;
import com.evnodor.evnodor.activity.SubmitProductActivity;
import com.evnodor.evnodor.storage.AddressDao;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.evnodor.evnodor.wxapi.PayResultActivity;
import com.evnodor.evnodor.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.evnodor.evnodor.AccountTest.phoneLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J20–J25: the cart, checking out, shipping addresses, paying and the payment result screens. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends Host {

    /** GET on the shop server as the logged-in user. */
    static JsonObject shop(String path) throws Exception {
        // Needs a logged-in user, so call it only after a login. The URL is shop.url followed
        // directly by users/<objectId>/<path>, with no separator added, so the property must end
        // with a slash; the call runs synchronously and the body must parse as a JSON object.
        AVUser u = AVUser.getCurrentUser();
        Request r = new Request.Builder().url(System.getProperty("shop.url") + "users/" + u.getObjectId() + "/" + path)
                .header("User-Token", u.getSessionToken()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(r).execute().body().string()).getAsJsonObject();
    }

    /** Logs in, waits for the after-login sync, and opens the cart. */
    static ShoppingCartActivity cart(String phone, int items) throws Exception {
        // The expected count must match what the server holds for that phone; with a wrong count
        // the wait never succeeds.
        Activity login = phoneLogin(phone);
        waitFor(login, () -> new ShoppingCartDao().getCartCount() == items);
        ShoppingCartActivity cart = open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        run(cart, 300);
        return cart;
    }

    /** The list row showing the given text, scrolled into view. */
    static View row(ListView list, String name) {
        // A ListView keeps views only for visible rows, so each position is selected to scroll it
        // into view and the looper is idled for layout. The child index is then the position minus
        // the first visible position. The first row containing the text wins, and no match
        // anywhere fails the test.
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View v = list.getChildAt(p - list.getFirstVisiblePosition());
            if (v != null && find(v, name) != null) return v;
        }
        throw new AssertionError("no row " + name);
    }

    static void tick(ListView list, String name) {
        row(list, name).findViewById(R.id.shopping_cart_listchild_checkBox).performClick();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Delivers the result of the activity that caller started with the given intent, as Android does. */
    static void result(Activity caller, Intent started, Activity callee) {
        // Robolectric's receiveResult calls the caller's onActivityResult with the callee's result
        // code and data, so the callee must have set its result, here by finishing, before this is
        // called.
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(callee).getResultCode(),
                Shadows.shadowOf(callee).getResultIntent());
    }

    /**
     * This phone's three cart items fill four list entries, one of them showing i9-src. Checkout
     * needs a ticked item; ticking the shirt and the coat totals ￥1,600, and the sold-out scarf's
     * box does not stay ticked. Edit mode turns the button into delete, where the scarf is removed
     * after confirming. A row's swipe panel deletes both locally and on the server, and tapping a
     * row opens its product by objectId.
     */
    @Test
    public void j20ViewTickEditDeleteAndOpenCartRows() throws Exception {
        ShoppingCartActivity cart = cart("13800000901", 3);
        ListView list = cart.findViewById(R.id.pinnedListView);
        assertEquals(4, list.getAdapter().getCount());
        assertNotNull(find(list, "i9-src"));

        // nothing ticked
        click(cart, R.id.btn_checkout);
        assertTrue(toast("请选择您要购买的商品"));
        tick(list, "i9 衬衫");
        tick(list, "i9 大衣");
        assertEquals("￥1,600", text(cart, R.id.tv_total));
        // the sold-out scarf cannot be ticked for checkout
        tick(list, "i9 围巾");
        assertNotNull(find(row(list, "i9 围巾"), "售罄"));
        assertFalse(((CheckBox) row(list, "i9 围巾").findViewById(R.id.shopping_cart_listchild_checkBox)).isChecked());
        assertEquals("￥1,600", text(cart, R.id.tv_total));

        // 编辑 works 2 s after opening; it clears the ticks
        Thread.sleep(2100);
        click(cart, R.id.tv_title);
        assertEquals("完成", text(cart, R.id.tv_title));
        assertEquals("删除", text(cart, R.id.btn_checkout));
        click(cart, R.id.btn_checkout);
        assertTrue(toast("请选择要移除的商品"));
        // In edit mode the sold-out scarf can be ticked, unlike for checkout.
        tick(list, "i9 围巾");
        click(cart, R.id.btn_checkout);
        answer("您确定要将这些商品从购物车中移除吗？", AlertDialog.BUTTON_POSITIVE);
        // Runs the work queued by the dialog's confirm button, so the delete has finished before
        // the toast is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast("商品删除成功"));
        assertFalse(new ShoppingCartDao().hasCartItem("i9-c3"));
        run(cart, 300);

        // swipe-delete panel of the coat
        row(list, "i9 大衣").findViewById(R.id.shopping_cart_delete_layout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        waitFor(cart, () -> toast("删除成功"));
        assertFalse(new ShoppingCartDao().hasCartItem("i9-c2"));
        // After the scarf and the coat are gone, only the shirt's cart remains on the server.
        assertEquals(1, shop("shopping-carts").getAsJsonObject("meta").getAsJsonArray("carts").size());

        // a row opens its product
        run(cart, 300);
        row(list, "i9 衬衫").findViewById(R.id.shopping_cart_listchild_rootLayout).performClick();
        Intent product = started(cart, ProductActivity.class);
        assertEquals("i9-p1", product.getStringExtra("objectId"));
    }

    /**
     * Ticking all three items totals ￥2,000; the submit screen adds freight, lists the three items
     * in its expandable section and refuses to submit until the policy box is ticked. The server's
     * unpaid order then has total_price 2100, three packages and the out_trade_no that PayActivity
     * received. Without a WeChat client the pay button only warns; an Alipay cancel leaves exactly
     * one unpaid order, and closing the pay screen asks for confirmation.
     */
    @Test
    public void j21j23j24CheckOutThenPayWithWechatAndAlipay() throws Exception {
        ShoppingCartActivity cart = cart("13800000902", 3);
        // The user's single address also arrives through the sync, and the submit screen shows its
        // recipient, so checkout waits for it.
        waitFor(cart, () -> new AddressDao().getAddressList().size() == 1);
        run(cart, 300);
        CheckBox all = cart.findViewById(R.id.cb_all);
        all.performClick();
        assertEquals("￥2,000", text(cart, R.id.tv_total));
        click(cart, R.id.btn_checkout);
        SubmitProductActivity submit = next(cart);

        // freight 50 per unit below the 1000 free-shipping threshold: 450 + 450 + 1200
        assertEquals("¥2,100", text(submit, R.id.submit_total_price_view));
        assertEquals("李四", text(submit, R.id.name_view));
        click(submit, R.id.submit_expand_arrow);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.expand_view).getVisibility());
        assertEquals(3, ((ListView) submit.findViewById(R.id.submit_expanded_listview)).getAdapter().getCount());
        click(submit, R.id.submit_product_btn);
        assertTrue(toast("请先接受免责声明、隐私声明和退换货政策"));
        ((CheckBox) submit.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(submit, R.id.submit_product_btn);
        waitFor(submit, submit::isFinishing);
        JsonObject order = shop("unpaid/orders").getAsJsonObject("meta").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(2100, order.get("total_price").getAsInt());
        assertEquals(3, order.getAsJsonArray("packages").size());

        PayActivity pay = next(submit);
        assertEquals("￥2,100", text(pay, R.id.pay_price_text));
        assertEquals(order.get("out_trade_no").getAsString(), pay.getIntent().getStringExtra("out_trade_no"));

        // J24: no WeChat client here
        click(pay, R.id.pay_wechat_layout);
        click(pay, R.id.pay_button);
        assertTrue(toast("请先安装微信客户端"));

        // J23: the Alipay stand-in answers that the user cancelled; the order stays unpaid
        click(pay, R.id.pay_alipay_layout);
        click(pay, R.id.pay_button);
        waitFor(pay, () -> toast("您取消了支付"));
        assertEquals(1, shop("unpaid/orders").getAsJsonObject("meta").get("total").getAsInt());
        click(pay, R.id.pay_close_button);
        assertEquals("确定放弃付款？", dialogMessage());
    }

    /**
     * Starts with no address, so submitting asks for one. The add form's checks run in a fixed
     * order, traced by fixing one field per try: missing fields, then the ID number (required
     * because the cart holds overseas items), then the 5-digit zip 10001, then the 10-digit
     * mobile. With every field fixed and an ID photo picked, the address is saved, travels back
     * through the manager to the order screen and reaches the server; it is then edited and
     * deleted.
     */
    @Test
    public void j22AddChooseEditAndDeleteAddresses() throws Exception {
        ShoppingCartActivity cart = cart("13800000903", 1);
        click(cart, R.id.cb_all);
        click(cart, R.id.btn_checkout);
        SubmitProductActivity submit = next(cart);
        ((CheckBox) submit.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(submit, R.id.submit_product_btn);
        assertTrue(toast("请添加地址"));

        click(submit, R.id.submit_address_layout);
        Intent toManager = started(submit, AddressManagerActivity.class);
        AddressManagerActivity manager = open(toManager);
        View addresses = manager.findViewById(R.id.lv_address);
        waitFor(manager, () -> find(addresses, "+ 添加新地址") != null);
        tap(addresses, "+ 添加新地址");
        Intent toAdd = started(manager, AddAddressActivity.class);
        AddAddressActivity add = open(toAdd);

        click(add, R.id.tv_edit);
        assertTrue(toast("您的信息填写的不完整"));
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_address, "长安街1号");
        type(add, R.id.et_moblie, "1380000090");
        type(add, R.id.et_zipCode, "10001");
        click(add, R.id.tv_region);
        Dialog region = ShadowDialog.getLatestDialog();
        // Confirms the region picker as it opens; the form joins the parts with commas, while the
        // order screen later joins the same parts with spaces.
        tap(region.getWindow().getDecorView(), "确定");
        assertEquals("北京市,北京市,东城区", text(add, R.id.tv_region));
        // the cart holds overseas items: the ID number must be real
        type(add, R.id.et_id_number, "1101011990");
        click(add, R.id.tv_edit);
        assertTrue(toast("您的订单中包含海外官网发货的商品，请务必填写真实身份证号码，以便顺利清关哦"));
        type(add, R.id.et_id_number, "110101199003070011");
        click(add, R.id.tv_edit);
        assertTrue(toast("请输入正确的邮政编码"));
        type(add, R.id.et_zipCode, "100010");
        click(add, R.id.tv_edit);
        assertTrue(toast("请输入正确的手机号码"));
        type(add, R.id.et_moblie, "13800000903");
        // the front of the ID card, picked from the gallery
        click(add, R.id.btn_front_uploader);
        tapSheet("打开图库");
        // The gallery pick is answered directly: a 600×400 PNG is written to the cache and
        // returned as a file Uri with RESULT_OK, as a gallery app would return it.
        Intent pick = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(add.getCacheDir(), "i9-id.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(add, R.id.tv_edit);
        waitFor(add, add::isFinishing);
        assertTrue(toast("添加收货地址成功"));
        Thread.sleep(300);

        // the new address comes back to the order screen
        result(manager, toAdd, add);
        assertTrue(manager.isFinishing());
        result(submit, toManager, manager);
        assertEquals("王五", text(submit, R.id.name_view));
        assertEquals("北京市 北京市 东城区", text(submit, R.id.region_view));
        JsonObject saved = shop("addressees").getAsJsonArray("meta").get(0).getAsJsonObject().getAsJsonObject("addressee");
        assertEquals("110101199003070011", saved.get("id_card").getAsString());
        // The picked ID photo was uploaded, so the server's front-image field is filled.
        assertFalse(saved.get("id_card_front_image").getAsString().isEmpty());

        // edit it from the list
        click(submit, R.id.address_info_layout);
        manager = next(submit);
        run(manager, 500);
        ListView list = manager.findViewById(R.id.lv_address);
        row(list, "长安街1号").findViewById(R.id.edit_address_button).performClick();
        add = next(manager);
        assertEquals("王五", text(add, R.id.et_name));
        type(add, R.id.et_address, "长安街2号");
        click(add, R.id.tv_edit);
        waitFor(add, add::isFinishing);
        assertTrue(toast("数据修改成功"));
        assertEquals("长安街2号", new AddressDao().getAddressList().get(0).detail_address);
        assertEquals("长安街2号", shop("addressees").getAsJsonArray("meta").get(0).getAsJsonObject()
                .getAsJsonObject("addressee").get("detail_address").getAsString());

        // delete it through its swipe panel
        row(list, "长安街1号").findViewById(R.id.backview_del).performClick();
        // Lets the swipe panel's delete run before waiting for its toast; the address must then be
        // gone from both the server and the local store.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        waitFor(manager, () -> toast("删除成功"));
        assertEquals(0, shop("addressees").getAsJsonArray("meta").size());
        assertEquals(0, new AddressDao().getAddressList().size());
    }

    /** Sends the Alipay SDK's answer to PayActivity's handler, as AlipayPayRunnable does. */
    static void alipayAnswers(PayActivity pay, String status) throws Exception {
        // The handler field is private, so it is read by reflection. The message uses what 1 and a
        // string shaped like the SDK's result, carrying the status in resultStatus and
        // out_trade_no T9; the looper then runs 200 ms so the handler can act.
        Field f = PayActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        Handler h = (Handler) f.get(pay);
        h.sendMessage(Message.obtain(h, 1, "resultStatus={" + status + "};memo={};result={out_trade_no=\"T9\"}"));
        run(pay, 200);
    }

    /**
     * A pay screen for order T9 receives Alipay answers in turn: 8000 only shows a confirming
     * toast, 4000 opens the fail screen, and 9000 finishes the pay screen and opens the success
     * screen. The fail screen offers paying again or the unpaid orders, and the success screen
     * offers the paid orders or the main screen. On WXPayEntryActivity, -1 shows the fail screen,
     * 0 shows the error screen whose primary button opens the support chat, and -2 finishes it and
     * restarts PayActivity with type wx for T9.
     */
    @Test
    public void j25PaymentResultScreensAndAlipayCodes() throws Exception {
        ShoppingCartActivity cart = cart("13800000904", 1);
        Intent toPay = new Intent(cart, PayActivity.class).putExtra("out_trade_no", "T9").putExtra("subject", "i9 衬衫")
                .putExtra("total_price", 450.0).putExtra("detail", "i9Nora i9 衬衫 M ×1");
        PayActivity pay = open(toPay);
        alipayAnswers(pay, "8000");
        assertTrue(toast("支付结果确认中"));

        // any other code: the fail screen; 继续支付 and the unpaid orders
        alipayAnswers(pay, "4000");
        PayResultActivity fail = next(pay);
        assertEquals("呀,您的订单支付失败", text(fail, R.id.tv_title));
        click(fail, R.id.btn_primary);
        assertEquals("T9", started(fail, PayActivity.class).getStringExtra("out_trade_no"));
        click(fail, R.id.btn_secondary);
        assertEquals("unpaid", started(fail, OrdersActivity.class).getStringExtra("ispaid"));

        // 9000: the success screen; 继续购物 and the paid orders
        alipayAnswers(pay, "9000");
        assertTrue(pay.isFinishing());
        PayResultActivity success = next(pay);
        assertEquals("已经支付成功啦!", text(success, R.id.tv_title));
        click(success, R.id.btn_secondary);
        assertEquals("paid", started(success, OrdersActivity.class).getStringExtra("ispaid"));
        click(success, R.id.btn_primary);
        started(success, MainActivity.class);

        // WeChat's answers to WXPayEntryActivity
        WXPayEntryActivity wx = open(new Intent(cart, WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = -1;
        wx.onResp(resp);
        assertTrue(toast("支付失败"));
        assertEquals("呀,您的订单支付失败", text(wx, R.id.tv_title));
        click(wx, R.id.btn_primary);
        assertEquals("T9", started(wx, PayActivity.class).getStringExtra("out_trade_no"));
        resp.errCode = 0;
        wx.onResp(resp);
        waitFor(wx, () -> toast("支付异常"));
        assertEquals("呀,您的订单支付出现异常", text(wx, R.id.tv_title));
        click(wx, R.id.btn_primary);
        started(wx, MQConversationActivity.class);
        resp.errCode = -2;
        wx.onResp(resp);
        assertTrue(toast("您取消了支付"));
        assertTrue(wx.isFinishing());
        Intent again = started(wx, PayActivity.class);
        assertEquals("wx", again.getStringExtra("type"));
        assertEquals("T9", again.getStringExtra("out_trade_no"));
    }

    /**
     * Each of this user's three addresses breaks one rule, in the order mobile, ID number, zip,
     * and submitting with each one must show that rule's dialog. Choosing the wrong-mobile address
     * inside the manager offers to edit it and keeps the manager open. With the local addresses
     * cleared, the manager fills its list from the server.
     */
    @Test
    public void submitRulesPhoneIdCardAndZip() throws Exception {
        ShoppingCartActivity cart = cart("13800000904", 1);
        // The three addresses arrive with the after-login sync.
        waitFor(cart, () -> new AddressDao().getAddressList().size() == 3);
        click(cart, R.id.cb_all);
        click(cart, R.id.btn_checkout);
        SubmitProductActivity submit = next(cart);
        ((CheckBox) submit.findViewById(R.id.agree_checkbox)).setChecked(true);

        String[] expected = {"请在收件信息中填写正确的手机号码,是否前往修改？",
                "您的订单中包含海外官网发货的商品，请务必补全真实身份证号码，以便顺利清关哦,是否前往修改？",
                "请在收件信息中填写正确的邮政编码,是否前往修改？"};
        String[] details = {"错号码路1号", "短证件路2号", "短邮编路3号"};
        for (int i = 0; i < 3; i++) {
            // The first address is already shown on the order screen, so only later rounds pick
            // one through the manager and feed its result back.
            if (i > 0) {
                // choose the next address in the list
                click(submit, R.id.address_info_layout);
                Intent toManager = started(submit, AddressManagerActivity.class);
                AddressManagerActivity manager = open(toManager);
                run(manager, 500);
                ListView list = manager.findViewById(R.id.lv_address);
                row(list, details[i]).findViewById(R.id.rl_address_select).performClick();
                result(submit, toManager, manager);
            }
            assertEquals(details[i], text(submit, R.id.detail_address_view));
            click(submit, R.id.submit_product_btn);
            assertEquals(expected[i], dialogMessage());
        }

        // choosing the address with the wrong mobile offers to edit it
        click(submit, R.id.address_info_layout);
        AddressManagerActivity manager = next(submit);
        run(manager, 500);
        row(manager.findViewById(R.id.lv_address), details[0]).findViewById(R.id.rl_address_select).performClick();
        assertEquals("此地址手机号码有误,是否前往修改？", dialogMessage());
        assertFalse(manager.isFinishing());

        // a phone that holds no addresses: the list shows those fetched from the server at once
        new AddressDao().clearAddresses();
        click(submit, R.id.address_info_layout);
        AddressManagerActivity fetched = next(submit);
        // With no local addresses the list waits for the server's, and a count of 4 shows that
        // they have arrived.
        waitFor(fetched, () -> ((ListView) fetched.findViewById(R.id.lv_address)).getCount() == 4);
        assertNotNull(row(fetched.findViewById(R.id.lv_address), details[2]));
    }
}
