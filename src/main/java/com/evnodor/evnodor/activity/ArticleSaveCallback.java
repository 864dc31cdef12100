/*
 * Completion handler for saving an article to the collection. On success it starts an
 * ArticleSaveThread that records the article id locally and announces the change; a failed save
 * does nothing.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ArticleSaveCallback
        extends SaveCallback {


    final ArticleActivity activity;
    final String value;

    ArticleSaveCallback(ArticleActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            //保存成功
            new ArticleSaveThread(this).start();
        }
    }
};
