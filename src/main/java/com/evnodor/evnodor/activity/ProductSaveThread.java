package com.evnodor.evnodor.activity;

class ProductSaveThread extends Thread {
    final ProductSaveCallback2 callback;

    ProductSaveThread(ProductSaveCallback2 productSaveCallback2) {
        this.callback = productSaveCallback2;
    }

    /**
     * Runs off the UI thread. It adds the product id to likeStorage and sets
     * MyApplication.initialized.
     */
    @Override
    public void run() {
        callback.activity.likeStorage.addCollect(callback.activity.productId);
        MyApplication.initialized = true;
    }
}
