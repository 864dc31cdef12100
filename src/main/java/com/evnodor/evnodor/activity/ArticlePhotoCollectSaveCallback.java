/*
 * Completion handler for saving a street photo to the collection. Only on success does it mark the
 * photo as collected in the local checker, post a FavoriteChangedEvent and log an analytics event
 * with the image URL. The id is read from the activity's photoObjectId when the callback fires,
 * not captured at save time.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class ArticlePhotoCollectSaveCallback
        extends SaveCallback {


    final ArticlePhotoActivity activity;
    final String imageUrl;

    ArticlePhotoCollectSaveCallback(ArticlePhotoActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;

    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            //保存成功
            activity.streetPhotoCollectionChecker.addCollect(activity.photoObjectId);
            EventBus.getDefault().post(new FavoriteChangedEvent());

            AVAnalytics.onEvent(MyApplication.getAppContext(), "收藏街拍图片", imageUrl);
        }
    }
}
