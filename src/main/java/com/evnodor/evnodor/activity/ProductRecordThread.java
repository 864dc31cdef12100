package com.evnodor.evnodor.activity;

class ProductRecordThread extends Thread {
    ProductRecordThread(ProductSaveCallback t13126) {
        super();
        mSelf = t13126;
    }

    final ProductSaveCallback mSelf;

    @Override
    public void run() {
        // Reads products by the position captured at save time.
        mSelf.mSelf.collectionDao.addCollect(mSelf.mSelf.products.get(mSelf.position).id);
        MyApplication.initialized = true;
    }
}
