package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BrandSearchClickListener implements View.OnClickListener {
    BrandSearchClickListener(BrandActivity t12753) {
        super();
        mSelf = t12753;
    }

    final BrandActivity mSelf;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), SearchChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchinfo", mSelf.searchInfo);
        intent.putExtras(bundle);
        mSelf.startActivityForResult(intent, 100);
    }
}
