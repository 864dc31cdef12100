/*
 * Completion handler for an AVOS cloud save made when a search result is collected. Only when
 * done() receives no AVException does it start a FavoriteSyncThread to record the product at the
 * stored position locally; failed saves are dropped.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.storage.ProductCollectDao;

class FavoriteSaveCallback extends SaveCallback {
    final SearchResultActivity activity;
    final ProductCollectDao store;
    final int position;

    FavoriteSaveCallback(SearchResultActivity searchResultActivity, ProductCollectDao productCollectDao, int i) {
        this.activity = searchResultActivity;
        this.store = productCollectDao;
        this.position = i;
    }

    public void done(AVException aVException) {
        if (aVException == null) {
            new FavoriteSyncThread(this).start();
        }
    }
}
