/*
 * Runs after an article collection record is deleted on the server. It reaches the activity and
 * article id through the delete callback's find callback, removes the id from the local article
 * checker, then posts an ArticleChangedEvent.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ArticleChangedEvent;

import de.greenrobot.event.EventBus;

class ArticleDeleteThread
        extends Thread {


    final ArticleDeleteCallback callback;

    ArticleDeleteThread(ArticleDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.callback.activity.articleCollectionChecker.removeCollect(callback.callback.value);
        EventBus.getDefault().post(new ArticleChangedEvent());
    }
}
