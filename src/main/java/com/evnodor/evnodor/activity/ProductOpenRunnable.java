package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;

class ProductOpenRunnable implements Runnable {
    ProductOpenRunnable(ProductOpenTask t13121) {
        super();
        mSelf = t13121;
    }

    final ProductOpenTask mSelf;

    @Override
    public void run() {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", mSelf.listener.data);
        intent.putExtras(bundle);
        mSelf.listener.mSelf.mSelf.startActivity(intent);
    }
}
