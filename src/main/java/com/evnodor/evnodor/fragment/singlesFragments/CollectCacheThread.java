package com.evnodor.evnodor.fragment.singlesFragments;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.OfficialProduct;

class CollectCacheThread extends Thread {

    final CollectSaveCallback saveCallback;

    private final OfficialProduct product;

    CollectCacheThread(CollectSaveCallback saveCallback) {
        super();
        this.saveCallback = saveCallback;
        this.product = saveCallback.fragment.products.get(saveCallback.requestPage);
    }

    @Override
    public void run() {
        // Uses the product taken at the saved position when the thread was created, using the store set in
        // collectProduct.
        saveCallback.fragment.collectionStore.addCollect(product.objectId);
        MyApplication.initialized = true;
    }
}
