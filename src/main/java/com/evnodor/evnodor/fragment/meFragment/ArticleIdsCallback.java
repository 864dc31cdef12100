/*
 * Handles the first step of loading collected articles. Each returned record points to an article,
 * and that article's id is appended to the fragment's collectedIds. Every id collected so far is
 * then sent in one query for enabled EvnodorArticles, and ArticleImagesCallback turns that result
 * into list rows. A loadMode of 0 replaces the current rows, and any other value appends to them.
 */
package com.evnodor.evnodor.fragment.meFragment;


import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ArticleIdsCallback extends FindCallback<AVObject> {
    final CollectArticlesFragment fragment;
    final int loadMode;
    ArticleIdsCallback(CollectArticlesFragment fragment, int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        try {
            // A non-empty page means more pages may follow. ArticleImagesCallback later clears
            // hasMore if fewer than 20 ids were collected.
            if (list != null && list.size() > 0) {
                fragment.hasMore = true;
                fragment.loading = false;
                if (loadMode == 0)
                    fragment.articles.clear();
                for (int i = 0; i < list.size(); i++) {
                    AVObject object = list.get(i);
                    try {
                        // The article id is read by parsing the record's string form as JSON and
                        // walking serverData.article.objectId. A record without that path is
                        // skipped and does not end the load.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        JSONObject jsonObjectServerData = jsonObject.getJSONObject("serverData");
                        JSONObject jsonObjectArticlePhoto = jsonObjectServerData.getJSONObject("article");
                        String articleId = jsonObjectArticlePhoto.getString("objectId");
                        fragment.collectedIds.add(articleId);
                    } catch (Exception exception) {
                        continue;
                    }
                }

                ArrayList fetchIds = new ArrayList<>();
                fetchIds.clear();
                // fetchIds is a separate copy of collectedIds. It serves both as the query filter
                // and as the order in which ArticleImagesCallback adds rows.
                for (int i = 0; i < fragment.collectedIds.size(); i++)
                    fetchIds.add(fragment.collectedIds.get(i));
                ArrayList fetchArticles;
                fetchArticles = new ArrayList();
                fetchArticles.clear();
                AVQuery<AVObject> query = new AVQuery<>("EvnodorArticles");
                query.whereEqualTo("enable", true);
                query.whereContainedIn("objectId", fetchIds);
                query.findInBackground(new ArticleImagesCallback(this, fetchArticles, fetchIds));
            } else {
                // When a fresh load returns nothing, the list is emptied and loading is set, which
                // makes the footer hide both the spinner and the end text. The handler message
                // then ends the refresh.
                if (loadMode == 0) {
                    fragment.articles.clear();
                    fragment.loading = true;
                }
                fragment.hasMore = false;
                fragment.handler.sendEmptyMessage(fragment.page);
            }
        } catch (Exception exception) {
            fragment.hasMore = false;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
