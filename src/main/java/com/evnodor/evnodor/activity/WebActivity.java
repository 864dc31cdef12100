/*
 * Shows one web page whose title and address come from the "title" and "url" intent extras, with a
 * loading indicator until the page reports full progress. bindViews must run before loadPage,
 * because loadPage writes into the title view and the web view that bindViews finds. The page is
 * read from the WebView cache whenever a cached copy exists, even an expired one, and from the
 * network otherwise; DOM storage is enabled for pages that use it.
 */
package com.evnodor.evnodor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.R;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

public class WebActivity extends BaseActivity
{
    private ImageButton backButton;
    private TextView titleView;
    private WebView webView;
    private AVLoadingIndicatorView loadingIndicator;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        bindViews();
        loadPage();
    }
    
    private void bindViews()
    {
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.web_activity_loading_view);
        backButton = (ImageButton) findViewById(R.id.web_close_btn);
        titleView = (TextView) findViewById(R.id.web_page_title_view);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        backButton.setOnClickListener(new WebCloseListener(this));
    }
    
    private void loadPage()
    {
        
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        
        titleView.setText(title);
        
        // loadUrl returns before the page has loaded, so the indicator is hidden only when
        // loading progress reaches 100.
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100)
                {
                    // The indicator and the page swap visibility here; a later progress event at
                    // 100, such as from a reload or a followed link, repeats the same swap.
                    loadingIndicator.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(url);
    }


    @Override
    protected void onPause() {
        super.onPause();

        AVAnalytics.onPause(this);
        // These calls close the page tracking opened in onResume and must use the same page name.
        MobclickAgent.onPageEnd("Web页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("Web页");
        MobclickAgent.onResume(this);
    }
}
