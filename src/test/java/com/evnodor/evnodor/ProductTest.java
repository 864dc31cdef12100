/*
 * Tests the product screen, the size chooser it opens, the cart, buy-now, favourites and sharing
 * against the server at the shop.url system property. product() opens a product by id and waits
 * until its name and description are shown, and buy() taps 购买 and returns the size screen started
 * next. chooseSize() taps a grid cell and waits until the syncing view is gone. Tests that need a
 * user call session(USER) first; results are read from views, toasts, the local DAOs, files in the
 * app's files directory, direct server queries and the ShareSDK log.
 */
package com.evnodor.evnodor;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.activity.ChooseSizeActivity;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.activity.SingleViewpagerActivity;
import com.evnodor.evnodor.activity.SubmitProductActivity;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.bean.SubmitPackages;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J17 product detail, J18 size and cart, J19 buy now, J26 product favourite, J37 product and campaign share. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends Host {
    /**
     * P1 is the product most tests open, and USER is the id given to session() before cart, buy
     * and favourite actions.
     */
    static final String P1 = "800000000000000000000801";
    static final String USER = "8000000000000000000008a1";

    static String file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Gives "" for a missing file, so the contains checks on it fail as asserts rather than
        // throwing.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Opened by id, as an article image or a push does. */
    static ProductActivity product(String id) throws Exception {
        // With type onlyId the screen is given only the product id and must load the rest, hence
        // the wait for name and description.
        ProductActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("type", "onlyId").putExtra("objectId", id));
        waitFor(a, () -> text(a, R.id.s_detail_name).length() > 0 && text(a, R.id.s_detail_desc).length() > 0);
        return a;
    }

    /** 购买 on the product screen, then the size screen it starts. */
    static ChooseSizeActivity buy(ProductActivity product) throws Exception {
        product.findViewById(R.id.s_detail_buy_button).performClick();
        return next(product);
    }

    static View sizeCell(ChooseSizeActivity a, int position) {
        // getChildAt counts only the grid's laid-out children, so a position works only while that
        // cell is on screen.
        return ((GridView) a.findViewById(R.id.choose_size_grid)).getChildAt(position).findViewById(R.id.content);
    }

    static void chooseSize(ChooseSizeActivity a, int position) throws Exception {
        sizeCell(a, position).performClick();
        // The syncing view is hidden again once the size's stock sync has finished.
        waitFor(a, () -> a.findViewById(R.id.choose_size_syncing).getVisibility() == View.GONE);
    }

    @Test
    public void productDetailShowsTheServersProduct() throws Exception {
        ProductActivity a = product(P1);
        assertEquals("i8 连衣裙", text(a, R.id.s_detail_name));
        assertEquals("Mina", text(a, R.id.s_detail_brand));
        assertEquals("￥699", text(a, R.id.s_detail_price));
        assertEquals("￥899", text(a, R.id.s_detail_original_price));
        assertEquals("购买", text(a, R.id.s_detail_buy_button));
        assertEquals("运费:满500包邮", text(a, R.id.s_detail_brand_extra_title));
        // No item is in the cart yet, so the badge shows 0.
        assertEquals("0", text(a, R.id.cart_shopping_count));
        assertEquals("i8 商品1", text(a, R.id.s_detail_desc));
    }

    @Test
    public void chosenSizeAndQuantityGoIntoTheCart() throws Exception {
        session(USER);
        ProductActivity product = product(P1);
        ChooseSizeActivity a = buy(product);
        // Cell 0 of this product is size S, and one tap on plus raises the quantity from 1 to 2.
        chooseSize(a, 0);
        assertEquals("S", text(a, R.id.choose_size_sku));
        a.findViewById(R.id.choose_size_plus).performClick();
        assertEquals("2", text(a, R.id.choose_size_count));
        a.findViewById(R.id.choose_size_add_cart).performClick();
        // The size screen closes itself after a successful add.
        waitFor(a, a::isFinishing);
        assertTrue(toast("添加购物车成功"));
        // The DAO counts cart entries, not pieces: one entry holding quantity 2 gives 1.
        assertEquals(1, new ShoppingCartDao().getCartCount());
        assertEquals("1", text(product, R.id.cart_shopping_count));
        String carts = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("shop.url") + "users/" + USER + "/shopping-carts")
                .header("User-Token", AVUser.getCurrentUser().getSessionToken()).build()).execute().body().string();
        assertTrue(carts, carts.contains("\"size\":\"S\",\"quantity\":2") && carts.contains(P1));
    }

    @Test
    public void buyNowOpensTheOrderScreenWithOnePackage() throws Exception {
        session(USER);
        // For this second product, cell 0 is size M.
        ChooseSizeActivity a = buy(product("800000000000000000000802"));
        chooseSize(a, 0);
        a.findViewById(R.id.choose_size_buy_now).performClick();
        waitFor(a, a::isFinishing);
        Intent next = started(a, SubmitProductActivity.class);
        @SuppressWarnings("unchecked")
        ArrayList<SubmitPackages> packages = (ArrayList<SubmitPackages>) next.getSerializableExtra("packages");
        assertEquals(1, packages.size());
        assertEquals("M", packages.get(0).size);
        assertEquals(302, packages.get(0).price);
        assertEquals(30, packages.get(0).cny_freight);
        // Buy-now also adds the item to the cart, which shows the same toast.
        assertTrue(toast("添加购物车成功"));
    }

    @Test
    public void sizeRules() throws Exception {
        session(USER);
        // A sold-out size is greyed and can't be chosen.
        ChooseSizeActivity a = buy(product(P1));
        chooseSize(a, 1);
        // 0xff999999 is an opaque grey in ARGB, the colour of a sold-out size.
        assertEquals(0xff999999, ((TextView) sizeCell(a, 1)).getCurrentTextColor());
        sizeCell(a, 1).performClick();
        // Tapping the sold-out cell starts no stock sync, so nothing is chosen and add-to-cart
        // asks for a size.
        assertEquals(View.GONE, a.findViewById(R.id.choose_size_syncing).getVisibility());
        a.findViewById(R.id.choose_size_add_cart).performClick();
        assertTrue(toast("请选择尺码"));

        // More than the stock: the server's message is shown.
        chooseSize(a, 2);
        a.findViewById(R.id.choose_size_add_cart).performClick();
        // The first add of size 2 succeeds and closes the screen, so a new size screen is needed
        // to add the same size again over the stock.
        waitFor(a, a::isFinishing);
        ChooseSizeActivity again = buy(product(P1));
        chooseSize(again, 2);
        again.findViewById(R.id.choose_size_add_cart).performClick();
        waitFor(again, () -> toast("库存不足"));

        // A product the shop no longer has: the stock sync fails.
        ServerData gone = new Gson().fromJson("{\"id\":\"800000000000000000000809\",\"name\":\"i8 旧款\",\"brand\":\"Mina\","
                + "\"price\":899,\"enable\":true,\"d_images\":[{\"url\":\"http://img/i8-p9.jpg\",\"width\":750,\"height\":1000}],"
                + "\"sizes\":[{\"id\":\"3\",\"name\":\"S\"}],\"color\":{\"id\":\"c8\",\"name\":\"白\"},\"source\":\"i8-src\"}", ServerData.class);
        // This product is handed over whole in the product extra instead of being loaded by id;
        // its id is unknown to the server, so the stock sync fails.
        ChooseSizeActivity failing = buy(open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("product", gone)));
        chooseSize(failing, 0);
        assertTrue(toast("同步库存失败"));
    }

    @Test
    public void heartFavouritesAndUnfavouritesTheProduct() throws Exception {
        session(USER);
        ProductActivity a = product(P1);
        a.findViewById(R.id.activity_s_detail_button_favorite).performClick();
        waitFor(a, () -> new ProductCollectDao().isCollected(P1));
        // The favourite is also written to this file under the app's files directory, with the
        // product and user ids.
        String saved = file("avos/EvnodorProductCollection.json");
        assertTrue(saved, saved.contains(P1) && saved.contains(USER));

        a.findViewById(R.id.activity_s_detail_button_favorite).performClick();
        waitFor(a, () -> !new ProductCollectDao().isCollected(P1));
        assertFalse(file("avos/EvnodorProductCollection.json").contains(P1));
    }

    @Test
    public void loggedOutHeartAndBuyGoToLogin() throws Exception {
        ProductActivity a = product(P1);
        a.findViewById(R.id.activity_s_detail_button_favorite).performClick();
        // Without a session both the heart and 购买 start the login screen instead of acting.
        started(a, LoginActivity.class);
        a.findViewById(R.id.s_detail_buy_button).performClick();
        started(a, LoginActivity.class);

        // Before the product has loaded, the brand button asks the user to wait.
        ProductActivity unknown = open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("type", "onlyId").putExtra("objectId", "8000000000000000000008ff"));
        // The wait and the looper run let the load of this unknown id come back empty, so the
        // brand button still lacks a product.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        unknown.findViewById(R.id.s_detail_brand_button).performClick();
        assertTrue(toast("您的网络不怎么好,正在加载...请稍后"));
    }

    @Test
    public void shareBuildsTheProductLinks() throws Exception {
        ProductActivity a = product(P1);
        a.findViewById(R.id.activity_s_detail_button_share).performClick();
        waitFor(a, () -> toast("分享成功"));
        String log = log("ShareSDK");
        // The Weibo text is the title followed by a link.
        assertTrue(log, log.contains("share to SinaWeibo: title=Mina i8 连衣裙 text=Mina i8 连衣裙 "));
        assertTrue(log, log.contains("example-product/product/" + P1));
        // The share url is built from the shop.url property and the evnodor-product path.
        assertTrue(log, log.contains("url=" + System.getProperty("shop.url") + "evnodor-product/product/" + P1));
        assertTrue(log, log.contains("title=Mina i8 连衣裙  【来自ExampleShop】"));
    }

    @Test
    public void campaignShareLinksTheCampaign() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleViewpagerActivity.class).putExtra("id", "i8-act1");
        SingleViewpagerActivity a = open(intent);
        // The avi loading view stops being visible once the campaign has loaded.
        waitFor(a, () -> a.findViewById(R.id.avi).getVisibility() != View.VISIBLE);
        a.findViewById(R.id.ib_share).performClick();
        waitFor(a, () -> toast("分享成功"));
        String log = log("ShareSDK");
        String link = System.getProperty("shop.url") + "share/activity/i8-act1";
        // The Weibo text has two spaces between the campaign name and its link.
        assertTrue(log, log.contains("share to SinaWeibo: title=i8 夏日专场 text=i8 夏日专场  " + link));
        assertTrue(log, log.contains("share to Wechat: title=i8 夏日专场 text=i8 专场说明 url=" + link));
    }
}
