/*
 * Handles the second step of loading collected articles. Each fetched enabled article becomes an
 * ArticleImageInfo built from its scene_image data, and these are appended to the fragment's
 * articles in the order of the collected ids. It then decides whether more pages exist. In every
 * case it messages the fragment's handler, which ends the refresh and redraws the list.
 */
package com.evnodor.evnodor.fragment.meFragment;


import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleImagesCallback extends FindCallback<AVObject> {
    final ArticleIdsCallback parentCallback;
    final ArrayList images;
    final ArrayList orderedIds;
    ArticleImagesCallback(ArticleIdsCallback parentCallback, ArrayList images, ArrayList orderedIds) {
        this.parentCallback = parentCallback;
        this.images = images;
        this.orderedIds = orderedIds;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (list != null && list.size() > 0) {
            images.clear();
            for (int i = 0; i < list.size(); i++) {
                AVObject object = list.get(i);
                String jsonS = object.toString();
                // The url, width and height come from the scene_image object. If parsing fails,
                // the row is still added, with a null URL and zero size.
                JSONObject imgJObj = object.getJSONObject("scene_image");

                String imageUrl = null;
                int iWidth = 0;
                int iHeight = 0;
                try {
                    JSONObject jobj = new JSONObject(imgJObj.toString());
                    imageUrl = jobj.getString("url");
                    iWidth = jobj.getInt("width");
                    iHeight = jobj.getInt("height");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                ArticleImageInfo iInfo = new ArticleImageInfo(this.parentCallback.fragment);
                iInfo.articleId = object.getObjectId();
                iInfo.imageUrl = imageUrl;
                iInfo.width = iWidth;
                iInfo.height = iHeight;
                images.add(iInfo);
            }

            // Add the fetched articles in the order of the collected ids
            for (int i = 0; i < orderedIds.size(); i++) {
                // Each match is removed from images, so a fetched article is added at most once.
                // Ids with no fetched article, such as disabled ones, add nothing. For example,
                // ordered ids [b, a, c] with fetched [a, b] add b, then a.
                for (int j = 0; j < images.size(); j++) {
                    String id1 = (String) orderedIds.get(i);
                    String id2 = ((ArticleImageInfo)images.get(j)).articleId;
                    if (id1.equals(id2)) {
                        parentCallback.fragment.articles.add((ArticleImageInfo) images.get(j));
                        images.remove(j);
                        break;
                    }
                }
            }
            // 20 is the page size that the scroll listener advances offset by. Fewer collected ids
            // than that means there is no further page.
            if (parentCallback.fragment.collectedIds.size() < 20)
                parentCallback.fragment.hasMore = false;

            parentCallback.fragment.handler.sendEmptyMessage(parentCallback.fragment.page);
        } else {
            // No enabled article came back (or the fetch failed): the refresh still ends.
            parentCallback.fragment.handler.sendEmptyMessage(parentCallback.fragment.page);
        }
    }
}
