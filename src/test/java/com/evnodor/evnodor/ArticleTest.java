/*
 * Tests the article screen: builds an ArticleInfo as a feed card holds it, opens ArticleActivity
 * with it, and calls the bridge object that the activity registers on its WebView under
 * imageListner, as the page's script would. The tests cover opening a product, double-tap
 * favourites for products and street photos, the collect button's toggle, and the share texts.
 * Results are checked through the local DAOs and the JSON files under avos/; P1, USER and file()
 * come from ProductTest.
 */
package com.evnodor.evnodor;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.evnodor.evnodor.activity.ArticleActivity;
import com.evnodor.evnodor.activity.ArticleJsInterface;
import com.evnodor.evnodor.activity.ArticlePhotoActivity;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.bean.ArticleInfo;
import com.evnodor.evnodor.storage.ArticleCollectDao;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.storage.ProductCollectDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.evnodor.evnodor.ProductTest.P1;
import static com.evnodor.evnodor.ProductTest.USER;
import static com.evnodor.evnodor.ProductTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J9 read an article, J27 favourite it, J28 favourite a street photo, J37 share the article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends Host {
    /**
     * ARTICLE and PHOTO are the object IDs looked for in the saved JSON; PHOTO_URL is the street
     * photo's src, which the bridge calls pass in.
     */
    static final String ARTICLE = "8000000000000000000008b1";
    static final String PHOTO = "8000000000000000000008c1";
    static final String PHOTO_URL = "http://img/i8-photo.jpg";

    /** Opened from its feed card, with the seed's EvnodorArticles row as the card holds it. */
    static ArticleActivity article() throws Exception {
        ArticleInfo info = new ArticleInfo();
        info.objectId = ARTICLE;
        info.title = "i8 夏日穿搭";
        info.category = "穿搭";
        info.app_url = "";
        info.url = "http://img/i8-article.jpg";
        // One product image tagged with P1 and one street-photo image whose src is PHOTO_URL; the
        // tests call the bridge with these same values.
        info.content = "<h1>i8 夏日穿搭</h1>\n<p>白色连衣裙与街拍</p>\n"
                + "<img type=\"product-id\" product-id=\"" + P1 + "\" src=\"http://img/i8-p1.jpg\">\n"
                + "<img type=\"street-photo\" src=\"" + PHOTO_URL + "\">";
        Bundle bundle = new Bundle();
        // The card data travels as a Serializable extra under "articleInfo".
        bundle.putSerializable("articleInfo", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtras(bundle);
        return open(intent);
    }

    static void settle() throws Exception {
        // Sleeps 300 ms of real time, then runs the main looper for 300 ms, giving both background
        // work and delayed posts a chance to show their effect.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The page's script calls this bridge (Robolectric's WebView runs no script). */
    static ArticleJsInterface page(ArticleActivity a) {
        // Looked up under "imageListner", spelled as the activity registers it.
        return (ArticleJsInterface) Shadows.shadowOf((WebView) a.findViewById(R.id.article_webview))
                .getJavascriptInterface("imageListner");
    }

    @Test
    public void tapOnAProductImageOpensTheProduct() throws Exception {
        ArticleActivity a = article();
        // A single product tap opens ProductActivity by id alone, with type "onlyId" and the
        // product's objectId.
        page(a).clickedProductImg(P1);
        Intent next = started(a, ProductActivity.class);
        assertEquals("onlyId", next.getStringExtra("type"));
        assertEquals(P1, next.getStringExtra("objectId"));
    }

    @Test
    public void doubleTapOnAProductImageFavouritesIt() throws Exception {
        session(USER);
        ArticleActivity a = article();
        page(a).clickedProductImg(P1);
        // Two calls in a row count as a double tap: the product is favourited and no screen is
        // started.
        page(a).clickedProductImg(P1);
        waitFor(a, () -> new ProductCollectDao().isCollected(P1));
        // The favourite reaches the backend's JSON store as well as the local DAO.
        assertTrue(file("avos/EvnodorProductCollection.json").contains(P1));
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void collectButtonTogglesTheArticleFavourite() throws Exception {
        session(USER);
        ArticleActivity a = article();
        a.findViewById(R.id.btn_article_collect).performClick();
        waitFor(a, () -> new ArticleCollectDao().isCollected(ARTICLE));
        String saved = file("avos/EvnodorArticleCollection.json");
        assertTrue(saved, saved.contains(ARTICLE) && saved.contains(USER));

        // A second click takes the favourite back, both locally and in the stored JSON.
        a.findViewById(R.id.btn_article_collect).performClick();
        waitFor(a, () -> !new ArticleCollectDao().isCollected(ARTICLE));
        assertFalse(file("avos/EvnodorArticleCollection.json").contains(ARTICLE));
    }

    @Test
    public void streetPhotoFavourites() throws Exception {
        session(USER);
        ArticleActivity a = article();
        // A single tap on a street photo does nothing.
        page(a).clickedProductImgCollect(PHOTO_URL);
        settle();
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        assertFalse(file("avos/EvnodorStreetPhotosCollection.json").contains(PHOTO));

        // A double tap favourites it.
        page(a).clickedProductImgCollect(PHOTO_URL);
        page(a).clickedProductImgCollect(PHOTO_URL);
        waitFor(a, () -> new PhotoCollectDao().isCollected(PHOTO));
        String saved = file("avos/EvnodorStreetPhotosCollection.json");
        assertTrue(saved, saved.contains(PHOTO) && saved.contains("i8-photo.jpg"));

        // The big-photo screen (older Android) shows it favourited and takes it back.
        ArticlePhotoActivity photo = open(new Intent(RuntimeEnvironment.getApplication(), ArticlePhotoActivity.class).putExtra("imgurl", PHOTO_URL));
        settle();
        photo.findViewById(R.id.collect_button).performClick();
        waitFor(photo, () -> !new PhotoCollectDao().isCollected(PHOTO));
        assertFalse(file("avos/EvnodorStreetPhotosCollection.json").contains(PHOTO));
    }

    @Test
    public void shareUsesThePagesTitleAndTheArticleLink() throws Exception {
        ArticleActivity a = article();
        // Hands over the page's text: the first line serves as the title and the following text as
        // the WeChat body.
        page(a).getData("i8 夏日穿搭\n\n白色连衣裙与街拍\n");
        a.findViewById(R.id.btn_article_share).performClick();
        waitFor(a, () -> toast("分享成功"));
        String log = log("ShareSDK");
        // Weibo gets title and text, followed by the article link built from the shop.url property
        // and the example-article path; WeChat gets the body text and an evnodor-article link.
        assertTrue(log, log.contains("share to SinaWeibo: title=i8 夏日穿搭 text=i8 夏日穿搭  "
                + System.getProperty("shop.url") + "example-article/article/" + ARTICLE));
        assertTrue(log, log.contains("share to Wechat: title=i8 夏日穿搭 text=白色连衣裙与街拍 url="
                + System.getProperty("shop.url") + "evnodor-article/article/" + ARTICLE));
    }
}
