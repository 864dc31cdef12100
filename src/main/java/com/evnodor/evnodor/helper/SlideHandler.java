/*
 * Drives a banner carousel in a SingleFragment that is held weakly, so a queued message does not
 * keep a destroyed fragment alive and is ignored once the fragment is gone. currentPosition is the
 * handler's own copy of the page. Message 1 advances it and schedules another 1 after 3 s, message
 * 4 records a position sent in arg1, and message 3 restarts the 3 s cycle.
 */
package com.evnodor.evnodor.helper;

import android.os.Handler;
import android.os.Message;

import com.evnodor.evnodor.fragment.SingleFragment;

import java.lang.ref.WeakReference;

public class SlideHandler extends Handler {

    private WeakReference<SingleFragment> fragmentRef;
    private int currentPosition = 0;

    public SlideHandler(WeakReference<SingleFragment> fragmentWeakReference){
        this.fragmentRef = fragmentWeakReference;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SingleFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Queued what=1 messages on the fragment's carouselHandler are removed before each
            // message is handled, and case 4 sends no new one.
            if(fragment.carouselHandler.hasMessages(1)){
                fragment.carouselHandler.removeMessages(1);
            }
            switch (msg.what) {
                case 1:
                    // Wraps to page 0 once the position reaches the last page of bannerPager's adapter;
                    // otherwise it advances one page.
                    if (currentPosition >= fragment.bannerPager.getAdapter().getCount() - 1) {
                        // With 5 pages, position 4 goes to 0 and position 2 goes to 3.
                        currentPosition = 0;
                        fragment.bannerPager.setCurrentItem(currentPosition);
                    } else {
                        currentPosition = currentPosition + 1;
                        fragment.bannerPager.setCurrentItem(currentPosition);
                    }
                    fragment.carouselHandler.sendEmptyMessageDelayed(1, 3000);
                    break;
                //记录消息中传入的ViewPager位置
                case 4:
                    currentPosition = msg.arg1;
                    break;
                case 3:
                    fragment.carouselHandler.sendEmptyMessageDelayed(1, 3000);
                    break;
            }
        }
    }
}
