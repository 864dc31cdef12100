/*
 * Keeps a reference to the article screen, but its onClick body is empty, so a click on a view
 * using it triggers no action.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ArticleClickListener
        implements View.OnClickListener {


    final ArticleActivity activity;

    ArticleClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
