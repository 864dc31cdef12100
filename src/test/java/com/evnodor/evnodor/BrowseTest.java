package com.evnodor.evnodor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnodor.evnodor.activity.AllBrandActivity;
import com.evnodor.evnodor.activity.ArticleActivity;
import com.evnodor.evnodor.activity.BrandActivity;
import com.evnodor.evnodor.activity.CategoryDetailActivity;
import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.activity.SearchActivity;
import com.evnodor.evnodor.activity.SearchChooseActivity;
import com.evnodor.evnodor.activity.SearchResultActivity;
import com.evnodor.evnodor.activity.SingleViewpagerActivity;
import com.evnodor.evnodor.activity.SplashActivity;
import com.evnodor.evnodor.bean.ArticleInfo;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1 (logged in), J6–J8, J10–J16: the main screen, browsing and search (on a tall screen, so lists lay out every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class BrowseTest {
    static final String U6 = "6000000000000000000006a1";

    @BeforeClass
    public static void host() {
        Host.startServers();
    }

    static void waitFor(Activity a, BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            Host.run(a, 100);
            Thread.sleep(20);
        }
        assertTrue(a.getLocalClassName() + " " + texts(a), cond.getAsBoolean());
    }

    /** Visible texts under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static View find(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), s);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the visible text s: its nearest clickable view, or its row in a list or grid. */
    static void tap(Activity a, String s) {
        tap(a.getWindow().getDecorView(), s);
    }

    static void tap(View root, String s) {
        View v = find(root, s);
        assertNotNull(s, v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        }
    }

    /** Views with the given id, in layout order. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Scrolls the list row by row until the text s shows in it; false if no row shows it. */
    static boolean reveal(Activity a, RecyclerView list, String s) {
        if (list.getAdapter() == null) return false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.run(a, 100);
            if (find(list, s) != null) return true;
        }
        return false;
    }

    static Intent started(Activity a, Class<?> c) {
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) {
        return (T) Robolectric.buildActivity(activityClass(i), i).setup().get();
    }

    static Class<? extends Activity> activityClass(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Start with the stand-in's stored session of the seeded user → splash → main screen. */
    static MainActivity mainScreen() throws Exception {
        File session = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avos/currentUser");
        session.getParentFile().mkdirs();
        Files.write(session.toPath(), U6.getBytes());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.run(splash, 1000);
        MainActivity main = (MainActivity) Host.next(splash);
        Host.run(main, 500);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // activities the start itself opened
        }
        return main;
    }

    /** Main → products tab → its search bar → the search screen. */
    static SearchActivity searchScreen(MainActivity main) throws Exception {
        main.findViewById(R.id.button_2).performClick();
        PrefsUtils.putBoolean("is_product_guide_show", true);
        tap(main, "搜索商品、品牌");
        return open(started(main, SearchActivity.class));
    }

    static SearchResultActivity search(String keyword) throws Exception {
        SearchActivity search = searchScreen(mainScreen());
        EditText input = (EditText) search.findViewById(R.id.input_search);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SearchResultActivity results = open(started(search, SearchResultActivity.class));
        waitFor(results, () -> texts(results).contains("i6 羊毛大衣"));
        return results;
    }

    @Test
    public void j1j6LoggedInStartShowsMainTabsAndBackTwiceExits() throws Exception {
        MainActivity main = mainScreen();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.button_2).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.button_3).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.button_4).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(main).contains("i6-user"));
        main.findViewById(R.id.button_1).performClick();
        assertEquals(0, pager.getCurrentItem());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j7GuidesCloseOnceAndStayClosed() throws Exception {
        MainActivity main = mainScreen();
        View guide = main.findViewById(R.id.bar_image), close = main.findViewById(R.id.publish);
        main.findViewById(R.id.button_2).performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        close.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        assertTrue(PrefsUtils.getBoolean("is_product_guide_show"));
        main.findViewById(R.id.button_1).performClick();
        main.findViewById(R.id.button_2).performClick();
        assertEquals(View.GONE, guide.getVisibility());

        main.findViewById(R.id.button_4).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bar_right).getVisibility());
        close.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.bar_right).getVisibility());
        assertTrue(PrefsUtils.getBoolean("is_setting_guide_show"));
    }

    @Test
    public void j8ArticleFeedByCategory() throws Exception {
        MainActivity main = mainScreen();
        List<String> t = texts(main);
        assertTrue(t.containsAll(List.of("全部", "i6穿搭", "i6旅行")));
        assertFalse(t.contains("i6停用"));
        tap(main, "i6穿搭");
        ViewPager articles = (ViewPager) main.findViewById(R.id.article_viewpager);
        assertEquals(1, articles.getCurrentItem());
        RecyclerView list = (RecyclerView) articles.getChildAt(1).findViewById(R.id.my_recycler_view);
        waitFor(main, () -> list.getAdapter().getItemCount() == 2);
        Host.run(main, 300);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shouye_viewpager_image).performClick();
        ArticleInfo info = (ArticleInfo) started(main, ArticleActivity.class).getSerializableExtra("articleInfo");
        assertEquals("i6 春季穿搭", info.title);
        assertEquals("http://img/i6-a1s.jpg", info.url);
    }

    @Test
    public void j10ProductHomeListsGridAndOpen() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.button_2).performClick();
        View root = main.getWindow().getDecorView();
        RecyclerView disc = (RecyclerView) views(root, R.id.single_recycler).get(0);
        RecyclerView fresh = (RecyclerView) views(root, R.id.single_recycler).get(1);
        waitFor(main, () -> reveal(main, disc, "i6 折扣风衣"));
        assertTrue(reveal(main, disc, "i6 折扣毛衣"));
        assertFalse(reveal(main, disc, "i6 新款外套"));
        tap(main, "上新");
        waitFor(main, () -> reveal(main, fresh, "i6 新款外套"));
        assertFalse(reveal(main, fresh, "i6 折扣风衣"));

        // list → grid
        main.findViewById(R.id.background).performClick();
        Host.run(main, 600);
        RecyclerView grid = (RecyclerView) views(root, R.id.grid_recycler).get(1);
        assertEquals(View.GONE, fresh.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(reveal(main, grid, "i6 新款外套"));

        // a single tap opens the product after the double-tap window
        tap(grid, "i6 新款外套");
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        Thread.sleep(300);
        waitFor(main, () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        ServerData p = (ServerData) started(main, ProductActivity.class).getSerializableExtra("product");
        assertEquals("i6 新款外套", p.name);
    }

    @Test
    public void j11BannerCampaign() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.button_2).performClick();
        ViewPager banners = (ViewPager) main.findViewById(R.id.image_carousel);
        waitFor(main, () -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        SingleViewpagerActivity act = open(started(main, SingleViewpagerActivity.class));
        waitFor(act, () -> texts(act).contains("i6 羊毛围巾"));
        assertTrue(texts(act).containsAll(List.of("i6 冬季大促", "i6 冬季大促说明", "i6 羊毛大衣")));
        tap(act, "i6 羊毛大衣");
        Thread.sleep(300);
        waitFor(act, () -> Shadows.shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("i6-p1", ((ServerData) started(act, ProductActivity.class).getSerializableExtra("product")).id);
    }

    @Test
    public void j12j13j14CategoriesBrandsAndBrandPage() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.button_3).performClick();
        waitFor(main, () -> texts(main).contains("外套"));

        // a category with children → level-2 grid → results of that sub-category
        tap(main, "外套");
        CategoryDetailActivity detail = open(started(main, CategoryDetailActivity.class));
        Host.run(detail, 300);
        assertTrue(texts(detail).containsAll(List.of("大衣", "西装")));
        tap(detail, "大衣");
        SearchResultActivity results = open(started(detail, SearchResultActivity.class));
        waitFor(results, () -> texts(results).contains("i6 羊毛大衣"));
        assertFalse(texts(results).contains("i6 丝绒西装"));

        // J13: all brands A–Z → a brand without a cover → its results
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) main.findViewById(R.id.category_items);
        grid.performHeaderClick(null, 4);
        AllBrandActivity all = open(started(main, AllBrandActivity.class));
        waitFor(all, () -> texts(all).contains("i6Bern"));
        assertFalse(texts(all).contains("i6Zoff"));
        tap(all, "i6Bern");
        SearchResultActivity bern = open(started(all, SearchResultActivity.class));
        waitFor(bern, () -> texts(bern).contains("i6 丝绒西装"));
        assertFalse(texts(bern).contains("i6 羊毛大衣"));

        // J14: a brand with a cover → brand page with intro and its products; single tap opens one
        tap(all, "i6Aklo");
        BrandActivity brand = open(started(all, BrandActivity.class));
        waitFor(brand, () -> texts(brand).contains("i6 羊毛围巾"));
        assertTrue(texts(brand).contains("i6 羊毛大衣"));
        assertFalse(texts(brand).contains("i6 丝绒西装"));
        tap(brand, "i6 羊毛围巾");
        Thread.sleep(300);
        waitFor(brand, () -> Shadows.shadowOf(brand).peekNextStartedActivity() != null);
        assertEquals("i6-p2", ((ServerData) started(brand, ProductActivity.class).getSerializableExtra("product")).id);

        // a double tap within 200 ms favourites instead of opening
        tap(brand, "i6 羊毛大衣");
        tap(brand, "i6 羊毛大衣");
        Thread.sleep(300);
        waitFor(brand, () -> new ProductCollectDao().isCollected("i6-p1"));
        assertNull(Shadows.shadowOf(brand).getNextStartedActivity());
    }

    @Test
    public void j15SearchByKeywordHotAndHistoryTags() throws Exception {
        SearchResultActivity results = search("羊毛");
        assertTrue(texts(results).containsAll(List.of("i6 羊毛大衣", "i6 羊毛围巾", "i6 羊毛连衣裙")));
        assertFalse(texts(results).contains("i6 丝绒西装"));
        assertEquals("[\"羊毛\"]", PrefsUtils.getString("search_hostory"));
        // paging stops when the list holds all of the server's hits: the end-of-list footer
        RecyclerView list = (RecyclerView) results.findViewById(R.id.search_result_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(results, () -> texts(results).contains("没有更多单品了"));
        assertEquals(4, list.getAdapter().getItemCount());

        SearchActivity search = searchScreen(mainScreen());
        tap(search, "羊毛");
        SearchSendInfo sent = (SearchSendInfo) started(search, SearchResultActivity.class).getSerializableExtra("search");
        assertEquals("羊毛", sent.sentence.value);
        tap(search, "连衣裙");
        started(search, SearchResultActivity.class);
        assertEquals("[\"羊毛\",\"连衣裙\"]", PrefsUtils.getString("search_hostory"));
    }

    @Test
    public void j16FilterByPriceBand() throws Exception {
        SearchResultActivity results = search("羊毛");
        results.findViewById(R.id.headView_screen).performClick();
        SearchChooseActivity choose = open(started(results, SearchChooseActivity.class));
        tap(choose, "1000-2000");
        tap(choose, "确认");
        Intent filtered = started(choose, SearchResultActivity.class);
        assertEquals("choose", filtered.getStringExtra("type"));
        SearchResultActivity band = open(filtered);
        waitFor(band, () -> texts(band).contains("i6 羊毛围巾"));
        assertFalse(texts(band).contains("i6 羊毛大衣"));
        assertFalse(texts(band).contains("i6 羊毛连衣裙"));
        assertEquals(View.GONE, band.findViewById(R.id.headView_screen).getVisibility());
    }
}
