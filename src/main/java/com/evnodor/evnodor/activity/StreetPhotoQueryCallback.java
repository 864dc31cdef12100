/*
 * Takes the first street photo from a query result and, if the local PhotoCollectDao says it is
 * not yet collected, saves a new collection record linking that photo to the current user. The
 * record copies the image url, height and width out of the object's JSON. It is publicly readable
 * and writable only by that user. StreetPhotoSaveCallback marks the photo collected locally only
 * after the save succeeds.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.storage.PhotoCollectDao;

import android.util.Log;

import java.util.List;

import org.json.JSONObject;

class StreetPhotoQueryCallback extends FindCallback<AVObject> {

    final ArticleActivity activity;

    StreetPhotoQueryCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // Only the first result is used; an empty or null list does nothing.
        if (list != null && list.size() > 0) {
            AVObject streetPhoto = list.get(0);

            try {
                final String objectId = streetPhoto.getObjectId();
                // The image url, height and width are read from the "serverData" part of the
                // object's JSON text. Any missing field abandons the whole step and is logged.
                JSONObject object = new JSONObject(streetPhoto.toString());
                object = object.getJSONObject("serverData");
                JSONObject image = object.getJSONObject("image");
                final String imageUrl = image.getString("url");
                final int imageHeight = image.getInt("height");
                final int imageWidth = image.getInt("width");

                // A new checker is stored on the activity so the save callback can reach it
                // through parent.activity.
                activity.streetPhotoCollectionChecker = new PhotoCollectDao();

                if (!activity.streetPhotoCollectionChecker.isCollected(objectId)) {
                    AVObject city = AVObject.createWithoutData("EvnodorStreetPhotos", objectId);
                    // Requires a signed-in user. With no current user, this line throws and the
                    // catch logs it.
                    AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                    AVObject avObject = new AVObject("EvnodorStreetPhotosCollection");
                    avObject.put("streetPhotos", city);
                    avObject.put("user", user);
                    avObject.put("imageHeight", imageHeight);
                    avObject.put("imageUrl", imageUrl);
                    avObject.put("imageWidth", imageWidth);

                    AVACL acl = new AVACL();
                    acl.setPublicReadAccess(true);
                    acl.setWriteAccess(AVUser.getCurrentUser(), true);

                    avObject.setACL(acl);
                    avObject.saveInBackground(new StreetPhotoSaveCallback(this, objectId, imageUrl));
                }
            } catch (Exception ex) {
                Log.e("StreetPhotoQueryCallback", "Could not collect street photo", ex);
            }
        }
    }
}
