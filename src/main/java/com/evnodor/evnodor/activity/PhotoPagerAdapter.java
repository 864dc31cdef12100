/*
 * Supplies one ImageView per PhotoActivity photo URL to its ViewPager. Each view loads a resized
 * image through Glide. Each view also gets a tap listener that closes the screen and a long-press
 * listener that opens the photo actions.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class PhotoPagerAdapter extends PagerAdapter {
    final PhotoActivity activity;

    PhotoPagerAdapter(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so a plain identity check
        // matches them.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(MyApplication.getAppContext());
        // The width query is appended to the URL, e.g. screenWidth 1080 gives url +
        // "?imageView2/2/w/1080", and the source image is kept in Glide's disk cache.
        Glide.with(MyApplication.getAppContext()).load(activity.photoUrls.get(position) + "?imageView2/2/w/" + activity.screenWidth).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter().centerCrop().into(imageView);
        imageView.setOnLongClickListener(new PhotoLongClickListener(this));
        imageView.setOnClickListener(new PhotoCloseListener(this));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
