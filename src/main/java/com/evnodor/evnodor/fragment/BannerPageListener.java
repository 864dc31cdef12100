/*
 * Keeps the banner dots and the carousel handler in step with the banner pager, reaching the
 * fragment through the BannerCallback that created it. Selecting a page highlights its dot and
 * posts message 4 with the position. A drag start or an idle state posts a carousel message.
 */
package com.evnodor.evnodor.fragment;

import android.os.Message;
import android.support.v4.view.ViewPager;

import com.evnodor.evnodor.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final BannerCallback bannerCallback;

    BannerPageListener(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixelsOffset) {

    }

    @Override
    public void onPageSelected(int position) {
        // arg1 carries the newly selected position; arg2 is fixed at 0.
        bannerCallback.singleFragment.carouselHandler.sendMessage(Message.obtain(bannerCallback.singleFragment.carouselHandler, 4, position, 0));
        // Only the dot whose index matches the page gets dot_focused. For example, position 2 with
        // four dots focuses the third dot and resets the other three.
        for (int i = 0; i < bannerCallback.singleFragment.dotsLayout.getChildCount(); i++) {
            if (i == position) {
                bannerCallback.singleFragment.dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.dot_focused);
            } else {
                bannerCallback.singleFragment.dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // When scrolling comes to rest, message 1 is queued 3000 ms later. A drag start sends
            // message 2 at once.
            case ViewPager.SCROLL_STATE_IDLE:
                bannerCallback.singleFragment.carouselHandler.sendEmptyMessageDelayed(1, 3000);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                bannerCallback.singleFragment.carouselHandler.sendEmptyMessage(2);
                break;
        }
    }
}
