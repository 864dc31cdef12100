/*
 * Records the clicked product's id through the activity's collection DAO on a background thread,
 * then sets the application's initialized flag.
 */
package com.evnodor.evnodor.activity;

class ProductRecordThread extends Thread {
    ProductRecordThread(ProductSaveCallback callback) {
        super();
        this.callback = callback;
    }

    final ProductSaveCallback callback;

    @Override
    public void run() {
        callback.activity.collectionDao.addCollect(callback.activity.products.get(callback.position).id);
        MyApplication.initialized = true;
    }
}
