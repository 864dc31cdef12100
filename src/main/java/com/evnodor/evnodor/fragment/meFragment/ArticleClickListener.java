/*
 * Opens a tapped article by querying EvnodorArticles for the id at the stored position. It hands
 * the result to ArticleOpenCallback, which starts the article screen.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

class ArticleClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final int position;
    ArticleClickListener(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was captured at bind time, so this check ignores taps made after the list
        // has shrunk, for example after a refresh.
        if (this.adapter.fragment.articles.size() > this.position) {
            AVQuery<AVObject> query = new AVQuery<>("EvnodorArticles");
            query.whereEqualTo("objectId", adapter.fragment.articles.get(this.position).articleId);
            query.findInBackground(new ArticleOpenCallback(this));
        }
    }
}
