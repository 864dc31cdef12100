/*
 * Takes the article found for a tap and copies its title, app URL, category, HTML content and
 * article_image data into an ArticleInfo. It then starts ArticleActivity with that ArticleInfo as
 * a Serializable extra under "articleInfo".
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.content.Intent;
import android.os.Bundle;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.activity.ArticleActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.ArticleInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleOpenCallback extends FindCallback<AVObject> {
    final ArticleClickListener parent;
    ArticleOpenCallback(ArticleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // If there is no match, or the query failed, nothing opens.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first result is used, because the query filters by a single objectId.
        AVObject object = list.get(0);
        ArticleInfo info = new ArticleInfo();

        JSONObject jsonArticleImage = object.getJSONObject("article_image");
        // A JSONException from reading any of these fields aborts the whole step, so no screen
        // opens and no error is shown.
        try {
            info.title = object.getString("title");
            info.app_url = object.getString("app_url");
            info.category = object.getString("category");
            info.objectId = object.getObjectId();
            info.content = object.getString("html_content");
            info.url = jsonArticleImage.getString("url");
            info.width = jsonArticleImage.getLong("width");
            info.height = jsonArticleImage.getLong("height");

            Intent intent = new Intent(MyApplication.getAppContext(), ArticleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleInfo", info);
            intent.putExtras(bundle);
            parent.adapter.fragment.startActivity(intent);
        } catch (JSONException ex) {}
    }
}
