/*
 * Supplies the pages of the product image carousel. Each page is a new ImageView that Glide loads
 * from the image URL with a width-resize suffix, and the pager adds and removes these views
 * directly.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.bean.Images;

import java.util.ArrayList;

class ProductImagePagerAdapter extends PagerAdapter {
    final ProductActivity activity;
    final ArrayList images;

    ProductImagePagerAdapter(ProductActivity productActivity, ArrayList imageList) {
        this.activity = productActivity;
        this.images = imageList;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for a page is the view itself, because instantiateItem returns the same
        // ImageView it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(MyApplication.getAppContext());
        // The suffix asks for the image at the activity's screenWidth. For example, a width of
        // 1080 appends "?imageView2/2/w/1080". Source data is kept in the disk cache.
        Glide.with(MyApplication.getAppContext()).load(((Images) images.get(i)).url + "?imageView2/2/w/" + activity.screenWidth)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().centerCrop().into(imageView);
        viewGroup.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }
}
