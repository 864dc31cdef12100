/*
 * Toggles a street photo's collected state once its record has been found. It stores the photo id
 * and image size on the activity and then checks the local collection checker. If the photo is not
 * collected, it saves a new collection row pointing at the photo and the current user. If it is
 * collected, it queries the user's row for that photo and deletes it. The icon changes right away,
 * before the server answers.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

import android.widget.Toast;

import java.util.List;

import org.json.JSONObject;

class ArticlePhotoSaveFindCallback
        extends FindCallback<AVObject> {


    final ArticlePhotoActivity activity;
    final String imageUrl;

    ArticlePhotoSaveFindCallback(ArticlePhotoActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        // A failed lookup or one that finds no photo does nothing.
        if (e != null || avObjects == null || avObjects.isEmpty()) return;
        AVObject streetPhotoObject = avObjects.get(0);
        try {
            // photoObjectId is stored here because the save and delete callbacks later read it
            // from the activity rather than keeping their own copy.
            activity.photoObjectId = streetPhotoObject.getObjectId();

            //获取宽高信息
            JSONObject data = new JSONObject(streetPhotoObject.toString());
            JSONObject serverData = data.getJSONObject("serverData");
            JSONObject imgInfo = serverData.getJSONObject("image");
            activity.imageHeight = imgInfo.getInt("height");
            activity.imageWidth = imgInfo.getInt("width");
            //还没收藏
            if (!activity.streetPhotoCollectionChecker.isCollected(activity.photoObjectId)) {
                activity.collectButton.setImageResource(R.drawable.ic_nutpicker_collection);
                //收藏
                AVObject streetPhotoQueryObj = AVObject.createWithoutData("EvnodorStreetPhotos", activity.photoObjectId);
                // Both the photo and user pointers are built from object ids alone; any exception
                // from this block, including one on the current user, ends in the failure toast.
                AVObject userObj = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                AVObject streetPhotoCollectionObj = new AVObject("EvnodorStreetPhotosCollection");
                streetPhotoCollectionObj.put("streetPhotos", streetPhotoQueryObj);
                streetPhotoCollectionObj.put("user", userObj);
                streetPhotoCollectionObj.put("imageHeight", activity.imageHeight);
                streetPhotoCollectionObj.put("imageUrl", imageUrl);
                streetPhotoCollectionObj.put("imageWidth", activity.imageWidth);

                // The new row can be read by anyone but written only by the current user.
                AVACL defaultACL = new AVACL();
                defaultACL.setPublicReadAccess(true);
                defaultACL.setPublicWriteAccess(false);
                defaultACL.setWriteAccess(AVUser.getCurrentUser(), true);
                streetPhotoCollectionObj.setACL(defaultACL);
                streetPhotoCollectionObj.saveInBackground(new ArticlePhotoSaveCallback(this));
            } else {
                //取消收藏
                activity.collectButton.setImageResource(R.drawable.ic_nutpicker_collection_normal);
                AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorStreetPhotosCollection");

                query.whereEqualTo("user", AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId()));
                query.whereEqualTo("streetPhotos", AVObject.createWithoutData("EvnodorStreetPhotos", activity.photoObjectId));

                query.findInBackground(new ArticlePhotoQueryCallback(this));

                // In this branch the event is posted as soon as the query is sent, before any row
                // is deleted, whereas the collect branch posts it only after a successful save.
                EventBus.getDefault().post(new FavoriteChangedEvent());

            }
        } catch (Exception e1) {
            // Any exception, such as a missing height or width field, shows a short toast, and the
            // remaining steps do not run.
            Toast.makeText(activity, "失败了", Toast.LENGTH_SHORT).show();
        }
    }
};
