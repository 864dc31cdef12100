/*
 * Handles the first step of loading collected street photos, in the same way as the article flow.
 * Each returned record's streetPhotos id is appended to the fragment's collectedIds. Every id
 * collected so far then goes into one EvnodorStreetPhotos query, which PhotoImagesCallback
 * handles; this query applies no enable filter. A loadMode of 0 replaces the current photos, and
 * any other value appends to them.
 */
package com.evnodor.evnodor.fragment.meFragment;


import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class PhotoIdsCallback extends FindCallback<AVObject> {
    final CollectPhotosFragment fragment;
    final int loadMode;
    PhotoIdsCallback(CollectPhotosFragment fragment, int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        try {
            if (list != null && list.size() > 0) {
                fragment.hasMore = true;
                fragment.loadingMore = false;
                if (loadMode == 0)
                    fragment.photos.clear();
                for (int i = 0; i < list.size(); i++) {
                    AVObject object = list.get(i);
                    try {
                        // The id is read by parsing the record's string form and walking
                        // serverData.streetPhotos.objectId. Records that lack that path are
                        // skipped.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        JSONObject jsonObjectServerData = jsonObject.getJSONObject("serverData");
                        JSONObject jsonObjectStreetPhoto = jsonObjectServerData.getJSONObject("streetPhotos");
                        String photoId = jsonObjectStreetPhoto.getString("objectId");
                        fragment.collectedIds.add(photoId);
                    } catch (Exception exception) {
                        continue;
                    }
                }
                // This copy serves both as the query filter and as the order in which
                // PhotoImagesCallback adds rows.
                ArrayList fetchIds = new ArrayList<>();
                fetchIds.clear();
                for (int i = 0; i < fragment.collectedIds.size(); i++)
                    fetchIds.add(fragment.collectedIds.get(i));
                ArrayList fetchPhotos;
                fetchPhotos = new ArrayList();
                AVQuery<AVObject> query = new AVQuery<>("EvnodorStreetPhotos");
                query.whereContainedIn("objectId", fetchIds);
                query.findInBackground(new PhotoImagesCallback(this, fetchPhotos, fetchIds));
            } else {
                // An empty first load clears the photos and sets loadingMore before the handler
                // message ends the refresh. An empty later page only stops paging.
                if (loadMode == 0) {
                    fragment.photos.clear();
                    fragment.loadingMore = true;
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
