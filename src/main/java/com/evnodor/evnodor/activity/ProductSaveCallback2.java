/*
 * When the cloud save finishes without an error, starts ProductSaveThread to add the product to
 * the collected list; on an error nothing happens.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ProductSaveCallback2 extends SaveCallback {
    final ProductActivity activity;

    ProductSaveCallback2(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            new ProductSaveThread(this).start();
        }
    }
}
