/*
 * Bridge object whose @JavascriptInterface methods are called by the article web page. Tap
 * handling shares two activity fields: scrollTop, bumped on every tap as a tap counter, and
 * lastTouchTime. A second tap within 200 ms counts as a double tap and acts at once. A single tap
 * starts a thread that waits and acts only if scrollTop is unchanged, meaning no later tap
 * arrived. getData parses the page text into the share title and text.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleJsInterface {


    final ArticleActivity activity;

    public ArticleJsInterface(ArticleActivity activity) {
        this.activity = activity;

    }

    //js点击商品图片时调用
    @JavascriptInterface
    public void clickedProductImg(String objectId) {
        activity.scrollTop++;
        long currentTime = System.currentTimeMillis();
        if (activity.lastTouchTime != 0 && currentTime - activity.lastTouchTime < 200) {
            //实际为双击,收藏
            activity.toggleProductCollection(objectId);

            // Moving lastTouchTime back 200 ms makes the next tap fail the 200 ms test, so a third
            // quick tap does not count as another double tap. Example: taps at 1000 and 1150
            // toggle the collection, lastTouchTime becomes 950, and a tap at 1250 is 300 ms later,
            // so it counts as a single tap.
            activity.lastTouchTime = currentTime - 200;
        } else {
            //不是双击.判断为单击,跳转
            startProductJump(activity.scrollTop, objectId);

            activity.lastTouchTime = currentTime;
        }
    }

    @JavascriptInterface
    public void clickedProductImgCollect(String src) {
        // Double-tap detection runs only on KitKat and later; on older versions every tap opens
        // the photo page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.scrollTop++;
            long currentTime = System.currentTimeMillis();
            if (activity.lastTouchTime != 0 && currentTime - activity.lastTouchTime < 200) {
                //实际为双击,收藏
                activity.searchStreetPhotos(src);

                activity.lastTouchTime = currentTime - 200;
            } else {
                startImageClickTimer(activity.scrollTop);

                activity.lastTouchTime = currentTime;

            }
        } else {
            //Android版本不够,跳转到图片大图页面
            Intent i = new Intent(MyApplication.getAppContext(), ArticlePhotoActivity.class);
            i.putExtra("imgurl", src);
            activity.startActivity(i);
        }

    }

    private void startImageClickTimer(final long scrollTop) {
        new ArticleImageClickThread(this, scrollTop).start();
    }

    private void startProductJump(final long scrollTop, final String objectId) {
        new ArticleProductJumpThread(this, scrollTop, objectId).start();
    }

    @JavascriptInterface
    public void getData(String value) {
        //解析传来的内容
        List<String> results = new ArrayList<String>();
        // Empty lines are dropped. The first remaining line is the title, the second the share
        // text, which is cut to 50 characters. At least two non-empty lines are required, or
        // the content is ignored.
        String[] strings = value.split("\n");
        for (int i = 0; i < strings.length; i++) {
            if (!TextUtils.isEmpty(strings[i])) {
                results.add(strings[i]);
            }
        }
        if (results.size() < 2) {
            return;
        }
        if (results.get(1).length() < 50) {
            activity.shareText = results.get(1);
        } else {
            activity.shareText = results.get(1).substring(0, 50);
        }
        activity.shareTitle = results.get(0);
    }
}
