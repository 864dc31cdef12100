/*
 * Parses the banner JSON into ActivityInfo and stores it on the SingleFragment. It then wires up
 * the banner pager, the dot row and a page listener, and queues two delayed carousel messages.
 * onResponse only forwards its arguments to parseBanners.
 */
package com.evnodor.evnodor.fragment;

import okhttp3.Request;
import okhttp3.Response;

import com.evnodor.evnodor.bean.ActivityInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class BannerCallback extends StringCallback {
    final SingleFragment singleFragment;

    BannerCallback(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

        parseBanners(isFromCache, s, request, response);
    }

    public void parseBanners(boolean isFromCache, String s, Request request, Response response) {
        try {
            Gson gson = new Gson();
            ActivityInfo info = gson.fromJson(s, ActivityInfo.class);
            // Only a 200 code with at least one meta entry replaces the fragment's data; any other
            // response leaves the current banners untouched.
            if (info.code == 200 && info.meta != null && info.meta.size() > 0) {
                // This must be set before the adapter is built, because BannerPagerAdapter reads
                // its page count and images from this field.
                singleFragment.activityInfo = info;
                final BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(singleFragment);
                singleFragment.bannerPager.setAdapter(bannerPagerAdapter);
                singleFragment.buildDots(singleFragment.activityInfo.meta.size());
                singleFragment.carouselHandler.sendEmptyMessageDelayed(0, 3000);
                singleFragment.bannerPager.addOnPageChangeListener(new BannerPageListener(this));
                singleFragment.carouselHandler.sendEmptyMessageDelayed(3,3000);
            }
        } catch (Exception e) {

        }

    }
}
