package com.evnodor.evnodor.activity;

/**
 * After login, copies the user's article favourites (serverData.article.objectId) into the local
 * store.
 */
class ArticleCollectionCallback extends ProductCollectionCallback {

    ArticleCollectionCallback(LoginActivity loginActivity) {
        super(loginActivity, "article");
    }

    void add(String id) {
        activity.articleCollection.addCollect(id);
    }
}
