/*
 * Save callback that starts a background thread to record the product at the given list position,
 * only when saving succeeds; a failure does nothing.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ProductSaveCallback extends SaveCallback {
    ProductSaveCallback(BrandActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    final BrandActivity activity;
    final int position;

    @Override
    public void done(AVException e) {
        if (e == null) {
            ProductRecordThread thread = new ProductRecordThread(this);
            thread.start();
        }
    }
}
