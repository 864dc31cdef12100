/*
 * Runs after an article collection save succeeds. It adds the article id held by the save callback
 * to the activity's article checker, then posts an ArticleChangedEvent for subscribers.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ArticleChangedEvent;

import de.greenrobot.event.EventBus;

class ArticleSaveThread
        extends Thread {


    final ArticleSaveCallback callback;

    ArticleSaveThread(ArticleSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        //假如在后台保存了收藏文章信息,则在本地缓存中记录已收藏
        callback.activity.articleCollectionChecker.addCollect(callback.value);
        EventBus.getDefault().post(new ArticleChangedEvent());
    }
}
