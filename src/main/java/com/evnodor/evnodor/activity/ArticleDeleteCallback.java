/*
 * Handles the result of deleting an article collection record. On success it starts an
 * ArticleDeleteThread to update local state on a new thread; a failure does nothing.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class ArticleDeleteCallback
        extends DeleteCallback {


    final ArticleFindCallback callback;

    ArticleDeleteCallback(ArticleFindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            new ArticleDeleteThread(this).start();
        }
    }
}
