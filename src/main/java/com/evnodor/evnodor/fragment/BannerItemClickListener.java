/*
 * Handles a click on one banner page by opening SingleViewpagerActivity, passing as the "id" extra
 * the id of the meta entry at the captured position.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.SingleViewpagerActivity;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter pagerAdapter;
    final int position;

    BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter, int position) {
        this.pagerAdapter = bannerPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), SingleViewpagerActivity.class);
        // The position is fixed when the page is created, but the list is read at click time, so
        // the id comes from whatever activityInfo holds at that moment.
        intent.putExtra("id", pagerAdapter.singleFragment.activityInfo.meta.get(position).id);
        pagerAdapter.singleFragment.startActivity(intent);
    }
}
