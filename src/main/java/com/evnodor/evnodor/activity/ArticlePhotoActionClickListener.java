/*
 * Click handler for the photo page's action button; each click asks the activity to toggle the
 * collected state of the image URL it currently shows.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ArticlePhotoActionClickListener
        implements View.OnClickListener {


    final ArticlePhotoActivity activity;

    ArticlePhotoActionClickListener(ArticlePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleStreetPhotoCollection(activity.imageUrl);
    }
}
