/*
 * Receives the query result for an article's collection record. When at least one row came back
 * without error, it deletes the first row by object id. It passes itself to ArticleDeleteCallback
 * so that later steps can reach the activity and the article id.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class ArticleFindCallback
        extends FindCallback<AVObject> {


    final ArticleActivity activity;
    final String value;

    ArticleFindCallback(ArticleActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException avException) {
        if (avException == null && avObjects.size() > 0) {
            AVObject collectionObject = AVObject.createWithoutData("EvnodorArticleCollection", avObjects.get(0).getObjectId());
            collectionObject.deleteInBackground(new ArticleDeleteCallback(this));
        }
    }
}
