/*
 * Supplies one page per banner entry in the fragment's activityInfo. Each page is inflated from
 * item_carousel, has its cover image loaded by Glide and gets a click listener bound to its
 * position. The page view itself is the key object: it is added to the container on creation and
 * removed on destroy.
 */
package com.evnodor.evnodor.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;

class BannerPagerAdapter extends PagerAdapter {
    final SingleFragment singleFragment;

    BannerPagerAdapter(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public int getCount() {
        // The list is read live, so activityInfo must be set before this adapter is attached.
        return singleFragment.activityInfo.meta.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This identity check works because instantiateItem returns the inflated view as the page
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(MyApplication.getAppContext(), R.layout.item_carousel, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // centerCrop fills the frame, and DiskCacheStrategy.SOURCE keeps the downloaded original
        // image in the disk cache.
        Glide.with(MyApplication.getAppContext()).load(singleFragment.activityInfo.meta.get(position).cover_image).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        view.setOnClickListener(new BannerItemClickListener(this, position));
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Mirrors instantiateItem, where the key object is the page view that was added.
        container.removeView((View) object);
    }
}
