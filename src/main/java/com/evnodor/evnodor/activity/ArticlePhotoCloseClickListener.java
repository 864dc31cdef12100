/*
 * Click handler for the photo page's close control; a click calls finish on the activity and
 * leaves the screen.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ArticlePhotoCloseClickListener
        implements View.OnClickListener {


    final ArticlePhotoActivity activity;

    ArticlePhotoCloseClickListener(ArticlePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭当前页面
        activity.finish();
    }
}
