package com.evnodor.evnodor.fragment.singlesFragments;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.OfficialProduct;

class CollectCacheThread extends Thread {

    final CollectSaveCallback saveCallback;

    CollectCacheThread(CollectSaveCallback saveCallback) {
        super();
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        // Reads products at the saved position when the thread runs, using the store set in
        // collectProduct.
        saveCallback.fragment.collectionStore.addCollect(((OfficialProduct) saveCallback.fragment.products.get(saveCallback.requestPage)).objectId);
        MyApplication.initialized = true;
    }
}
