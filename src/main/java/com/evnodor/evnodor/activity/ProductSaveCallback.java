package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ProductSaveCallback extends SaveCallback {
    ProductSaveCallback(BrandActivity t13133, int t13134) {
        super();
        mSelf = t13133;
        position = t13134;
    }

    final BrandActivity mSelf;
    final int position;

    @Override
    public void done(AVException e) {
        if (e == null) {
            // Runs the DAO write off the callback thread.
            ProductRecordThread thread = new ProductRecordThread(this);
            thread.start();
        }
    }
}
