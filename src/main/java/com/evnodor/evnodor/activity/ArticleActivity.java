/*
 * Shows one article's HTML in a WebView and lets a signed-in user collect the article, collect
 * products and street photos embedded in it, or share it. onCreate reads the ArticleInfo extra,
 * loads its content and registers an ArticleJsInterface under the name imageListner. The script
 * built in injectImageClickScript calls that bridge with the page text and with image taps.
 * Collect actions update the button icon at once and then write or query collection rows on the
 * AVObject backend in the background. Signed-out users are sent to LoginActivity instead, and
 * scroll, touch, guide and callback helpers each receive this activity as their argument.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ArticleInfo;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.storage.ArticleCollectDao;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.ui.ObservableWebView;
import com.umeng.analytics.MobclickAgent;

import me.yifeiyuan.library.PeriscopeLayout;

public class ArticleActivity extends BaseActivity implements View.OnClickListener {
    ArticleInfo articleInfo;
    private ObservableWebView webView;
    ImageButton closeButton;
    ImageButton shareButton;
    ImageButton collectButton;
    PeriscopeLayout guidePeriscope, collectPeriscope;
    ArticleCollectDao articleCollectionChecker;
    ProductCollectDao productCollectionChecker;
    PhotoCollectDao streetPhotoCollectionChecker;
    private RelativeLayout rootLayout;
    /**
     * These three fields are not read or written by this class's own methods. Like the other
     * unmarked fields they are package-private, so classes in this package that are built with
     * this activity can reach them.
     */
    int scrollTop = 0;
    long lastTouchTime = 0;
    int guideDisplayX, guideDisplayY;
    ImageView guideImage;
    Button guideButton;
    /**
     * Neither field is assigned in these methods. share() opens the share sheet only when both are
     * non-empty and otherwise runs the page script instead.
     */
    String shareTitle, shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        guideImage = (ImageView) findViewById(R.id.iv_guide);
        guideButton = (Button) findViewById(R.id.button_guide);
        // The guide overlay is shown unless the preference is_article_guide_show is true. The
        // image and the button each get their own GuideClickListener.
        boolean isIgnored = PrefsUtils.getBoolean("is_article_guide_show");
        if (!isIgnored) {
            guideImage.setVisibility(View.VISIBLE);
            guideButton.setVisibility(View.VISIBLE);
        } else {
            guideImage.setVisibility(View.GONE);
            guideButton.setVisibility(View.GONE);
        }
        guideButton.setOnClickListener(new GuideClickListener(ArticleActivity.this));
        guideImage.setOnClickListener(new GuideClickListener(ArticleActivity.this));
        guidePeriscope = (PeriscopeLayout) findViewById(R.id.periscope_guide);
        collectPeriscope = (PeriscopeLayout) findViewById(R.id.periscope_collect);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // The launching Intent must carry an ArticleInfo under the key articleInfo. Without
        // extras, getExtras() returns null and this line throws.
        articleInfo = (ArticleInfo) getIntent().getExtras().getSerializable("articleInfo");

        webView = (ObservableWebView) findViewById(R.id.article_webview);
        // The content string is loaded as an HTML document rather than fetched from a URL, so the
        // text and img tags the injected script reads come from articleInfo.content.
        webView.loadData(articleInfo.content, "text/html;charset=UTF-8", null);
        // 打开webview的js支持，并且添加js与java的接口
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setKeepScreenOn(true);
        // This name must match window.imageListner in the injected script, or the script's calls
        // find no object.
        webView.addJavascriptInterface(new ArticleJsInterface(ArticleActivity.this), "imageListner");
        webView.setWebViewClient(new ArticleWebViewClient(ArticleActivity.this));

        closeButton = (ImageButton) findViewById(R.id.btn_article_close);
        shareButton = (ImageButton) findViewById(R.id.btn_article_share);
        collectButton = (ImageButton) findViewById(R.id.btn_article_collect);

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        articleCollectionChecker = new ArticleCollectDao();
        // The initial icon comes from the local ArticleCollectDao record, not from the server.
        if (articleCollectionChecker.isCollected(articleInfo.objectId)) {
            collectButton.setImageResource(R.drawable.article_collected_button);
        } else {
            collectButton.setImageResource(R.drawable.article_collect_button);
        }

        webView.setOnScrollChangedCallback(new ArticleScrollListener(ArticleActivity.this));
        webView.setOnTouchListener(new ArticleTouchListener(ArticleActivity.this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_article_close:
            finish();
            break;
        case R.id.btn_article_share:
            share();
            break;
        case R.id.btn_article_collect:
            toggleArticleCollection(articleInfo.objectId);
            break;
        }
    }

    /**
     * Runs a javascript: URL in the loaded page. It first sends document.body.innerText to the
     * bridge's getData and then attaches an onclick to every img. Tapping an image whose type
     * attribute is street-photo passes its src to clickedProductImgCollect. Tapping one whose type
     * is product-id passes its product-id attribute to clickedProductImg. Images of any other type
     * do nothing.
     */
    final void injectImageClickScript() {
        String js = "javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); " // 获得当前页面中所有的img标签
                + "var strs = document.body.innerText; " // 获得页面中的文字
                + "window.imageListner.getData(strs); " // 把文字传给 java 端
                + " for(var i=0;i<objs.length;i++) "
                + " {    objs[i].onclick=function() "
                + "     {             if(this.getAttribute(\"type\") == \"street-photo\")         {"
                + "        var id1 = this.getAttribute(\"src\");"
                + "        window.imageListner.clickedProductImgCollect(id1);          }"
                + "        if(this.getAttribute(\"type\") == \"product-id\")          {"
                + "        var id = this.getAttribute(\"product-id\");"
                + "        window.imageListner.clickedProductImg(id);           }"
                + "    }}})()";
        webView.loadUrl(js);
    }

    /**
     * The icon is flipped before the background call starts, so the screen shows the new state
     * immediately. The server result goes to the callback together with articleId.
     */
    private void toggleArticleCollection(final String articleId) {
        if (AVUser.getCurrentUser() != null) {
            // Uncollecting looks up the current user's EvnodorArticleCollection rows for this
            // article by pointer equality on user and article. The matches are handed to
            // ArticleFindCallback.
            if (articleCollectionChecker.isCollected(articleId)) {
                collectButton.setImageResource(R.drawable.article_collect_button);
                AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorArticleCollection");
                query.whereEqualTo("user", AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId()));
                query.whereEqualTo("article", AVObject.createWithoutData("EvnodorArticles", articleId));
                query.findInBackground(new ArticleFindCallback(ArticleActivity.this, articleId));

            } else {
                // Collecting runs ArticleGuideRunnable on the UI thread and saves a new row
                // holding pointers to the article and to the user.
                collectButton.setImageResource(R.drawable.article_collected_button);
                runOnUiThread(new ArticleGuideRunnable(ArticleActivity.this));
                AVObject articleObject = AVObject.createWithoutData("EvnodorArticles", articleId);
                AVObject userObject = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                AVObject collectionObject = new AVObject("EvnodorArticleCollection");
                collectionObject.put("article", articleObject);
                collectionObject.put("user", userObject);
                // Anyone may read the row, but only the current user may change it.
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setPublicWriteAccess(false);
                acl.setWriteAccess(AVUser.getCurrentUser().getObjectId(), true);
                collectionObject.setACL(acl);
                collectionObject.saveInBackground(new ArticleSaveCallback(ArticleActivity.this, articleId));
            }
        } else {
            // Signed-out users get the login screen, sliding in with right_enter and no exit
            // animation. Nothing is saved.
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.right_enter, 0);
        }
    }


    /**
     * Only ever adds a product collection. When ProductCollectDao already reports productId as
     * collected, nothing is written, so a second tap does not remove it. For every signed-in call,
     * ArticleButtonPositionRunnable is posted to the UI thread first.
     */
    final void toggleProductCollection(final String productId) {
        if (AVUser.getCurrentUser() != null) {
            runOnUiThread(new ArticleButtonPositionRunnable(ArticleActivity.this));
            productCollectionChecker = new ProductCollectDao();
            if (!productCollectionChecker.isCollected(productId)) {
                AVObject productObject = AVObject.createWithoutData("EvnodorOfficialProducts", productId);
                AVObject userObject = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                AVObject collectionObject = new AVObject("EvnodorProductCollection");
                collectionObject.put("product", productObject);
                collectionObject.put("user", userObject);
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setPublicWriteAccess(false);
                acl.setWriteAccess(AVUser.getCurrentUser(), true);
                collectionObject.setACL(acl);
                collectionObject.saveInBackground(new ArticleCollectSaveCallback(ArticleActivity.this, productId));
            }
        } else {
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.right_enter, 0);
        }
    }


    /**
     * whereContains matches any EvnodorStreetPhotos row whose image.url contains photoUrl as a
     * substring. The list handed to StreetPhotoQueryCallback may therefore hold zero, one or
     * several rows.
     */
    final void searchStreetPhotos(final String photoUrl) {
        if (AVUser.getCurrentUser() != null) {
            runOnUiThread(new ArticleLayoutRunnable(ArticleActivity.this));
            AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorStreetPhotos");
            query.whereContains("image.url", photoUrl);
            query.findInBackground(new StreetPhotoQueryCallback(ArticleActivity.this));
        } else {
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.right_enter, 0);
        }
    }

    private void share() {
        // Both strings must be non-empty to open the sheet, and ShareSDK is initialised on each
        // share.
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareText)) {
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(shareTitle);
            oks.setText(shareText);
            oks.setShareContentCustomizeCallback(new ArticleShareCustomizer(ArticleActivity.this));
            // The image is articleInfo.url with a fixed imageView2 query suffix appended. The link
            // is mainBaseUrl followed by evnodor-article/article/ and the objectId; for example,
            // objectId abc gives mainBaseUrl + evnodor-article/article/abc.
            oks.setImageUrl(articleInfo.url + "?imageView2/2/w/750");
            oks.setUrl(ApiUrls.mainBaseUrl + "evnodor-article/article/" + articleInfo.objectId);
            oks.show(this);
        } else {
            // 还没有分享的标题和文字，先注入脚本从页面取得
            injectImageClickScript();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is gone, so the view must not be used after this.
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        // The page name given to onPageEnd must equal the one given to onPageStart in onResume, so
        // the two are paired.
        MobclickAgent.onPageEnd("文章详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("文章详情页");
        MobclickAgent.onResume(this);
    }
}
