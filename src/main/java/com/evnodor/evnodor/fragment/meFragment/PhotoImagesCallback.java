/*
 * Handles the second step of loading collected street photos. It builds a PhotoImageInfo for each
 * fetched photo from its image object and appends them to the fragment's photos in collected-id
 * order. In every case it messages the fragment's handler, so the refresh ends and the list
 * redraws.
 */
package com.evnodor.evnodor.fragment.meFragment;


import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoImagesCallback extends FindCallback<AVObject> {
    final PhotoIdsCallback parentCallback;
    final ArrayList images;
    final ArrayList orderedIds;
    /**
     * These hold the values of the photo being parsed. They are copied into each PhotoImageInfo
     * before the next iteration overwrites them.
     */
    private int width;
    private int height;
    PhotoImagesCallback(PhotoIdsCallback parentCallback, ArrayList images, ArrayList orderedIds) {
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
                // If the image object lacks a key, this photo is skipped.
                JSONObject imgJObj = object.getJSONObject("image");
                String imageUrl = null;
                try {
                    imageUrl = imgJObj.getString("url");
                    this.width = imgJObj.getInt("width");
                    this.height = imgJObj.getInt("height");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    continue;
                }
                PhotoImageInfo iInfo = new PhotoImageInfo(this.parentCallback.fragment);
                iInfo.photoId = object.getObjectId();
                iInfo.imageUrl = imageUrl;
                iInfo.width = this.width;
                iInfo.height = this.height;
                images.add(iInfo);
            }

            // Add the fetched photos in the order of the collected ids
            for (int i = 0; i < orderedIds.size(); i++) {
                // Each match is removed from images, so a photo is added at most once and ids
                // without a fetched photo add nothing. For example, ids [b, a, c] with fetched [a,
                // b] add b, then a.
                for (int j = 0; j < images.size(); j++) {
                    String id1 = (String) orderedIds.get(i);
                    String id2 = ((PhotoImageInfo)images.get(j)).photoId;
                    if (id1.equals(id2)) {
                        parentCallback.fragment.photos.add((PhotoImageInfo) images.get(j));
                        images.remove(j);
                        break;
                    }
                }
            }
            // Fewer than 20 collected ids, the page size, means there is no further page.
            if (parentCallback.fragment.collectedIds.size() < 20)
                parentCallback.fragment.hasMore = false;

            parentCallback.fragment.handler.sendEmptyMessage(parentCallback.fragment.page);
        } else {
            // An empty or failed fetch still sends the message, so the refresh spinner stops.
            parentCallback.fragment.handler.sendEmptyMessage(parentCallback.fragment.page);
        }
    }
}
