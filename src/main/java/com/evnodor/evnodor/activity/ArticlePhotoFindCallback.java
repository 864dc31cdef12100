/*
 * Loads the street photo record for the photo page and sets the collect button icon. From the
 * first result it stores the object id on the activity and reads the image height and width from
 * the object's JSON form. It then chooses the filled or outline icon by asking the local
 * collection checker.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.R;

import java.util.List;

import org.json.JSONObject;

class ArticlePhotoFindCallback
        extends FindCallback<AVObject> {


    final ArticlePhotoActivity activity;

    ArticlePhotoFindCallback(ArticlePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        try {
            // The exception argument is not checked here. A null or empty list makes this get or
            // the JSON reads below throw, and the catch then shows the uncollected icon.
            AVObject streetPhotoObject = avObjects.get(0);
            activity.photoObjectId = streetPhotoObject.getObjectId();

            //获取宽高信息
            JSONObject data = new JSONObject(streetPhotoObject.toString());
            JSONObject serverData = data.getJSONObject("serverData");
            JSONObject imgInfo = serverData.getJSONObject("image");
            activity.imageHeight = imgInfo.getInt("height");
            activity.imageWidth = imgInfo.getInt("width");
            //还没收藏
            if (!activity.streetPhotoCollectionChecker.isCollected(activity.photoObjectId)) {
                activity.collectButton.setImageResource(R.drawable.ic_nutpicker_collection_normal);
            } else {
                activity.collectButton.setImageResource(R.drawable.ic_nutpicker_collection);
            }
        } catch (Exception e1) {
            activity.collectButton.setImageResource(R.drawable.ic_nutpicker_collection_normal);
        }
    }
};
