/*
 * Robolectric tests that walk the logged-in main screen, article feed, product home, banner
 * campaign, categories, brands, keyword search and price filter through the app's own views. The
 * helpers chain: mainScreen stores a session and passes the splash, searchScreen opens the search
 * screen from the products tab, and search submits a keyword and waits for its results. Tests
 * click views, then check pager pages, shown texts, stored preferences and the extras of the
 * intents each screen starts.
 */
package com.evnodor.evnodor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.evnodor.evnodor.bean.ArticleInfo;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1 (logged in), J6–J8, J10–J16: the main screen, browsing and search (on a tall screen, so lists lay out every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class BrowseTest extends Host {
    static final String U6 = "6000000000000000000006a1";

    /** Views with the given id, in layout order. */
    static List<View> views(View root, int id) {
        // Depth-first, each view before its children, so matches come in layout order. It is used
        // where an id repeats across tab pages, since findViewById returns only the first match;
        // no match gives an empty list.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Start with the stand-in's stored session of the seeded user → splash → main screen. */
    static MainActivity mainScreen() throws Exception {
        session(U6);
        MainActivity main = fromSplash();
        run(main, 500);
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue; without this, a test's first check of started intents could find one that startup
        // opened rather than one the test caused.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // activities the start itself opened
        }
        return main;
    }

    /** Main → products tab → its search bar → the search screen. */
    static SearchActivity searchScreen(MainActivity main) throws Exception {
        main.findViewById(R.id.button_2).performClick();
        // Marks the product guide as seen, the same flag j7 finds set after closing it, so this
        // path does not depend on that overlay.
        PrefsUtils.putBoolean("is_product_guide_show", true);
        tap(main, "搜索商品、品牌");
        return next(main);
    }

    /**
     * Submits the keyword with a full Enter press, key-down then key-up, and waits for one fixed
     * title; every caller searches 羊毛, whose hits include it, so a keyword without that hit would
     * never end the wait.
     */
    static SearchResultActivity search(String keyword) throws Exception {
        SearchActivity search = searchScreen(mainScreen());
        EditText input = (EditText) search.findViewById(R.id.input_search);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SearchResultActivity results = next(search);
        waitFor(results, () -> texts(results).contains("i6 羊毛大衣"));
        return results;
    }

    /**
     * Buttons 1 to 4 select pager pages 0 to 3, and the fourth page shows the user's name. Exit
     * takes two back presses: the first only shows a hint toast and leaves the activity running.
     */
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
        assertTrue(toast("再按一次退出程序"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * One guide image and one close view serve both guides: on the products tab the close hides
     * the guide and stores its flag, which keeps it hidden after leaving and returning; on the
     * fourth tab the same close hides the settings guide and stores that flag.
     */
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

    /**
     * The category strip lists 全部 and the categories, leaving out the one named 停用 (disabled).
     * Tapping the second entry moves the article pager to page 1, whose list should hold two
     * articles; the first one's image starts ArticleActivity with that article in the articleInfo
     * extra.
     */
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
        // findViewHolderForAdapterPosition gives null for rows not laid out yet, so the list first
        // gets time to lay out.
        run(main, 300);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shouye_viewpager_image).performClick();
        ArticleInfo info = (ArticleInfo) started(main, ArticleActivity.class).getSerializableExtra("articleInfo");
        assertEquals("i6 春季穿搭", info.title);
        assertEquals("http://img/i6-a1s.jpg", info.url);
    }

    /**
     * Two lists share one id, discounts first and new arrivals second, each showing only its own
     * products. The background view swaps the visible list for the grid of the same index, and a
     * grid row starts ProductActivity with its product.
     */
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
        run(main, 600);
        RecyclerView grid = (RecyclerView) views(root, R.id.grid_recycler).get(1);
        assertEquals(View.GONE, fresh.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(reveal(main, grid, "i6 新款外套"));

        // a single tap opens the product after the double-tap window
        tap(grid, "i6 新款外套");
        // Right after the tap nothing has started, because a lone tap cannot be told from the
        // first tap of a double tap until that window has passed.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        ServerData p = (ServerData) started(main, ProductActivity.class).getSerializableExtra("product");
        assertEquals("i6 新款外套", p.name);
    }

    /**
     * The first banner page opens its campaign, showing title, description and products; a product
     * tap starts ProductActivity with that product, here id i6-p1.
     */
    @Test
    public void j11BannerCampaign() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.button_2).performClick();
        ViewPager banners = (ViewPager) main.findViewById(R.id.image_carousel);
        waitFor(main, () -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        SingleViewpagerActivity act = next(main);
        waitFor(act, () -> texts(act).contains("i6 羊毛围巾"));
        assertTrue(texts(act).containsAll(List.of("i6 冬季大促", "i6 冬季大促说明", "i6 羊毛大衣")));
        tap(act, "i6 羊毛大衣");
        assertEquals("i6-p1", ((ServerData) started(act, ProductActivity.class).getSerializableExtra("product")).id);
    }

    /**
     * A parent category opens its sub-categories, and a sub-category opens results for it alone:
     * 大衣 shows the wool coat but not the velvet suit. From the brand list, a brand without a cover
     * opens results, while one with a cover opens its brand page.
     */
    @Test
    public void j12j13j14CategoriesBrandsAndBrandPage() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.button_3).performClick();
        waitFor(main, () -> texts(main).contains("外套"));

        // a category with children → level-2 grid → results of that sub-category
        tap(main, "外套");
        CategoryDetailActivity detail = next(main);
        run(detail, 300);
        assertTrue(texts(detail).containsAll(List.of("大衣", "西装")));
        tap(detail, "大衣");
        SearchResultActivity results = next(detail);
        waitFor(results, () -> texts(results).contains("i6 羊毛大衣"));
        assertFalse(texts(results).contains("i6 丝绒西装"));

        // J13: all brands A–Z → a brand without a cover → its results
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) main.findViewById(R.id.category_items);
        // Clicks a sticky header by its id with no header view; this click is expected to start
        // AllBrandActivity.
        grid.performHeaderClick(null, 4);
        AllBrandActivity all = next(main);
        waitFor(all, () -> texts(all).contains("i6Bern"));
        assertFalse(texts(all).contains("i6Zoff"));
        tap(all, "i6Bern");
        SearchResultActivity bern = next(all);
        waitFor(bern, () -> texts(bern).contains("i6 丝绒西装"));
        assertFalse(texts(bern).contains("i6 羊毛大衣"));

        // J14: a brand with a cover → brand page with intro and its products; single tap opens one
        tap(all, "i6Aklo");
        BrandActivity brand = next(all);
        waitFor(brand, () -> texts(brand).contains("i6 羊毛围巾"));
        assertTrue(texts(brand).contains("i6 羊毛大衣"));
        assertFalse(texts(brand).contains("i6 丝绒西装"));
        tap(brand, "i6 羊毛围巾");
        assertEquals("i6-p2", ((ServerData) started(brand, ProductActivity.class).getSerializableExtra("product")).id);

        // a double tap within 200 ms favourites instead of opening
        tap(brand, "i6 羊毛大衣");
        tap(brand, "i6 羊毛大衣");
        Thread.sleep(300);
        waitFor(brand, () -> new ProductCollectDao().isCollected("i6-p1"));
        assertNull(Shadows.shadowOf(brand).getNextStartedActivity());
    }

    /**
     * Searching stores the keyword in search_hostory as a JSON array. On a new search screen,
     * tapping a tag starts results with that tag as sentence.value; new tags are appended, while a
     * repeated one is not stored twice: 羊毛 then 连衣裙 gives ["羊毛","连衣裙"].
     */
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

    /**
     * Picking the 1000-2000 band and confirming starts results with type choose. That screen keeps
     * only the scarf of the three wool hits, so the coat and the dress fall outside the band, and
     * it hides its own filter button.
     */
    @Test
    public void j16FilterByPriceBand() throws Exception {
        SearchResultActivity results = search("羊毛");
        results.findViewById(R.id.headView_screen).performClick();
        SearchChooseActivity choose = next(results);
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
