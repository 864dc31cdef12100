/*
 * WebView client for the article page. At both page start and page finish it enables JavaScript,
 * allows network images and asks the activity to inject the image click script. On finish it also
 * turns on automatic image loading and logs a view event with the article id and title. Link
 * loading and errors fall through to the default WebViewClient behavior.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.avos.avoscloud.AVAnalytics;

class ArticleWebViewClient
        extends WebViewClient {

    final ArticleActivity activity;

    ArticleWebViewClient(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //重写此方法表明点击网页里面的链接还是在当前的webview里跳转,不跳到浏览器那边
        return super.shouldOverrideUrlLoading(view, url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);

        view.getSettings().setBlockNetworkImage(false); //图片显示问题
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        activity.injectImageClickScript();

        // Logged on every finished page load, so a reload is counted again.
        AVAnalytics.onEvent(MyApplication.getAppContext(), "查看文章", activity.articleInfo.objectId + "_" + activity.articleInfo.title);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        //WebView加载web资源

        view.getSettings().setBlockNetworkImage(false);

        activity.injectImageClickScript();
        //此方法用注入click事件js
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

    }
}
