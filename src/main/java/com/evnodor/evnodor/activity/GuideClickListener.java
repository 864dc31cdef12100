/*
 * Hides the article guide image and button on tap and records in prefs, under
 * is_article_guide_show, that the guide was shown.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.PrefsUtils;

class GuideClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    GuideClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.guideImage.setVisibility(View.GONE);
        activity.guideButton.setVisibility(View.GONE);

        PrefsUtils.putBoolean("is_article_guide_show", true);
    }
}
