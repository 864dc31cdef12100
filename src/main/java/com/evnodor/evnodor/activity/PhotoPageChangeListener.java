/*
 * Keeps the favorite icon in step with the pager. Each newly selected page shows the filled icon
 * if its photo id is collected locally, and the empty icon if not.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.view.ViewPager;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.storage.PhotoCollectDao;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }


    /**
     * Scroll state and offset changes need no action; only a page selection updates the icon.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        String photoId = activity.photoIds.get(position);
        if(new PhotoCollectDao().isCollected(photoId)) {
            activity.favoriteButton.setImageResource(R.drawable.photo_favorite);
        } else {
            activity.favoriteButton.setImageResource(R.drawable.photo_favorite_empty);
        }
    }
}
