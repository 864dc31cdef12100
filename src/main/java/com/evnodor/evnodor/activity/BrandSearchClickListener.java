/*
 * Opens the search-options screen with the current search info passed as a serializable extra
 * under the key searchinfo, and waits for its result under request code 100, which the result
 * handling must match.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BrandSearchClickListener implements View.OnClickListener {
    BrandSearchClickListener(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), SearchChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchinfo", activity.searchInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 100);
    }
}
