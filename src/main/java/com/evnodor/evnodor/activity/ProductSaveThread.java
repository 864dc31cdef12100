package com.evnodor.evnodor.activity;

class ProductSaveThread extends Thread {
    final ProductSaveCallback2 callback;

    ProductSaveThread(ProductSaveCallback2 productSaveCallback2) {
        this.callback = productSaveCallback2;
    }

    /**
     * Runs off the UI thread. It adds the product id to favoriteStore and sets
     * MyApplication.initialized.
     */
    @Override
    public void run() {
        callback.activity.favoriteStore.add(callback.activity.productId);
        MyApplication.initialized = true;
    }
}
