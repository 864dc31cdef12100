/*
 * Shows a full-screen splash image for 800 ms, then closes itself and opens the main screen for a
 * signed-in user or the login screen otherwise. While the image shows, onCreate trims the app
 * cache if it is too large, and onResume starts the shopping-cart load plus four background
 * lookups of search keyword lists, each a query on EvnodorSearchKeys filtered by its description.
 * Analytics page tracking opens in onResume and closes in onPause under the same page name, so the
 * two names must stay matched.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.CacheUtils;
import com.evnodor.evnodor.helper.ShoppingCartLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // Hiding the action bar and setting the fullscreen flag let the splash layout cover the
        // whole screen.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Cache trimming is best-effort: any exception from measuring or clearing the cache is
        // printed and startup goes on to the animation.
        try {
            long cacheSize = CacheUtils.getCacheSizeBytes(MyApplication.getAppContext());

            // clear the cache once it grows beyond 200 MB
            if (cacheSize > 200 * 1024 * 1024) {
                CacheUtils.clearCache(MyApplication.getAppContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageView image = (ImageView) findViewById(R.id.splash_imageview);
        // Start and end alpha are both 1, so the image never fades; the animation only serves as
        // an 800 ms timer whose end triggers navigation.
        AlphaAnimation animation = new AlphaAnimation(1, 1);
        animation.setDuration(800);
        image.setAnimation(animation);


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The splash finishes before the next screen starts, so going back from that
                // screen does not return to the splash; passing 0, 0 turns off the window
                // transition animations.
                SplashActivity.this.finish();
                overridePendingTransition(0, 0);


                if (AVUser.getCurrentUser() != null) {
                    Intent intent = new Intent(MyApplication.getAppContext(), MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {

                    Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                    // The login screen is told it was reached from the splash through the string
                    // extra "from_splash" with the text "true", not a boolean.
                    intent.putExtra("from_splash","true");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        //初始化购物车
        ShoppingCartLoader.loadShoppingCart(this);

        // The four keyword lists load independently in the background. Each takes the first
        // EvnodorSearchKeys row with the given description. Only the hot-search query keeps the
        // default cache policy; the others use CACHE_THEN_NETWORK, so their callbacks can fire for
        // both the cached and the network result.
        queryHotSearchKeys();
        queryPlatformKeys();
        queryPriceKeys();
        queryColorKeys();

        // trackAppOpened receives the launching intent, and the paired resume and pause calls for
        // both analytics services bracket the time this page is visible.
        AVAnalytics.trackAppOpened(getIntent());

        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("Splash页面");
        MobclickAgent.onResume(this);

    }

    private void queryHotSearchKeys() {

        final ArrayList<String> terms = new ArrayList<String>();


        AVQuery<AVObject> query1 = new AVQuery<>("EvnodorSearchKeys");
        query1.whereEqualTo("description", "热门搜索");

        // Only the first matching row is fetched, so at most one row feeds the list; the callback
        // gets this activity and a fresh empty list, and no cache policy is set for this query.
        query1.getFirstInBackground(new HotKeywordsCallback(this, terms));

    }


    private void queryPlatformKeys() {
        final ArrayList<String> terms = new ArrayList<String>();


        AVQuery<AVObject> query = new AVQuery<>("EvnodorSearchKeys");
        query.whereEqualTo("description", "电商平台");
        query.setCachePolicy(AVQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.getFirstInBackground(new SourcesKeywordsCallback(this, terms));

    }

    private void queryPriceKeys() {

        final ArrayList<String> terms = new ArrayList<String>();


        AVQuery<AVObject> query = new AVQuery<>("EvnodorSearchKeys");
        query.whereEqualTo("description", "价格");
        query.setCachePolicy(AVQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.getFirstInBackground(new PricesKeywordsCallback(this, terms));


    }

    private void queryColorKeys() {
        final ArrayList<String> terms = new ArrayList<String>();


        AVQuery<AVObject> query = new AVQuery<>("EvnodorSearchKeys");
        query.whereEqualTo("description", "颜色");
        query.setCachePolicy(AVQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.getFirstInBackground(new ColorsKeywordsCallback(this, terms));


    }


    @Override
    protected void onPause() {
        super.onPause();

        // These calls close the tracking opened in onResume and must use the same page name.
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("Splash页面");
        MobclickAgent.onPause(this);
    }

}
