package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Un-favourite on the product screen: deletes the first EvnodorProductCollection record found for
 * the user and product; ClearCacheCallback then drops the id from the local store.
 */
class FindCollectionCallback extends FindCallback<AVObject> {
    final ProductActivity activity;

    FindCollectionCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null && list != null && list.size() > 0) {
            AVObject collection = AVObject.createWithoutData("EvnodorProductCollection", list.get(0).getObjectId());
            collection.deleteInBackground(new ClearCacheCallback(this));
        }
    }
}
