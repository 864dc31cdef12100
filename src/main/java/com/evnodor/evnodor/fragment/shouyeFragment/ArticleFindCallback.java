/*
 * Turns one page of query results into ArticleInfo entries, merges them into the fragment's list
 * and then asks the fragment's handler to redraw. The offset says which page this was: 0 replaces
 * the list and any other value appends to it. It also sets the flags that the adapter and scroll
 * listener read: emptyList for an empty first page, hasMore for whether to keep loading, and skip
 * to retry a failed later page.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleFindCallback extends FindCallback<AVObject> {
    final ArticleListFragment fragment;
    /**
     * The offset this query was made with; it is compared with 0 and used to step skip back.
     */
    final int offset;

    ArticleFindCallback(ArticleListFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void done(List<AVObject> object, AVException e) {
        try {
            List<ArticleInfo> articleList = new ArrayList<>();
            // A null or empty result is the end of data, unless the query failed (e set).
            if (object != null && object.size() > 0) {
                // Any result clears emptyList. Inside this branch the size is above zero, so
                // hasMore ends up true.
                fragment.emptyList = false;
                if (object != null && object.size() == 0) {
                    fragment.hasMore = false;
                } else {
                    fragment.hasMore = true;
                }
                for (int i = 0; i < object.size(); i++) {
                    AVObject temp = object.get(i);
                    ArticleInfo tempArticleInfo = new ArticleInfo();
                    JSONObject scene_image;
                    // An empty key or 全部 reads the article_image field and any other key reads
                    // scene_image; an entry without that field is dropped.
                    if (fragment.getArguments().getString("key").equals("全部") || TextUtils.isEmpty(fragment.getArguments().getString("key"))) {
                        scene_image = object.get(i).getJSONObject("article_image");
                    } else {
                        scene_image = object.get(i).getJSONObject("scene_image");
                    }
                    if (scene_image == null) {
                        continue;
                    }
                    // A JSONException from the image fields leaves out only that entry, and the
                    // remaining entries still load.
                    try {
                        tempArticleInfo.title = temp.getString("title");
                        tempArticleInfo.app_url = temp.getString("app_url");
                        tempArticleInfo.category = temp.getString("category");
                        tempArticleInfo.objectId = temp.getObjectId();
                        tempArticleInfo.content = temp.getString("html_content");
                        tempArticleInfo.url = scene_image.getString("url");
                        tempArticleInfo.width = scene_image.getLong("width");
                        tempArticleInfo.height = scene_image.getLong("height");
                        // Skip articles that are already in the list
                        if (!fragment.articleIds.contains(tempArticleInfo.objectId)) {
                            articleList.add(tempArticleInfo);
                            fragment.articleIds.add(tempArticleInfo.objectId);
                        }
                    } catch (JSONException e1) {
                    }
                }
                // A first page replaces the list, which is how a reload removes old rows; later
                // pages append.
                if (offset == 0) {
                    fragment.articles.clear();
                    fragment.articles.addAll
                            (articleList);
                    fragment.handler.sendEmptyMessage(0);
                } else {
                    fragment.articles.addAll(articleList);
                    fragment.handler.sendEmptyMessage(0);
                }
            } else {
                if (offset == 0) {
                    fragment.emptyList = true;
                }
                // Stops the spinner here directly. A next page that failed steps skip back, so the
                // next scroll asks for it again.
                fragment.swipeRefreshLayout.setRefreshing(false);
                // Example: a failed request at offset 20 sets skip to 10, and the next bottom
                // scroll adds 10, so offset 20 is requested again.
                if (e != null && offset > 0) {
                    fragment.skip = offset - 10;
                } else {
                    // A plain empty page, or a failed first page, ends paging.
                    fragment.hasMore = false;
                }
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception ee) {
            // Any other exception stops paging and redraws the list directly instead of going
            // through the handler.
            fragment.hasMore = false;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
