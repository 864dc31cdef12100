/*
 * Holds the header card's views: container, cover image, title and description texts, and the
 * expand/collapse icon, each looked up once by id. When the activity has a custom typeface, both
 * texts use it. AutoUtils.autoSize then rescales the inflated view tree. ActivityAdapter binds
 * these fields and passes the holder to the description listeners.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class ActivityHeaderHolder extends RecyclerView.ViewHolder {

    final SingleViewpagerActivity activity;

    LinearLayout container;

    ImageView coverImage;

    TextView titleText;

    TextView descriptionText;

    ImageView toggleIcon;

    public ActivityHeaderHolder(SingleViewpagerActivity activity, View view) {
        super(view);
        this.activity = activity;
        container = (LinearLayout) view.findViewById(R.id.container);
        coverImage = (ImageView) view.findViewById(R.id.coverImage);
        titleText = (TextView) view.findViewById(R.id.titleText);
        descriptionText = (TextView) view.findViewById(R.id.descriptionText);
        toggleIcon = (ImageView) view.findViewById(R.id.toggleIcon);
        if (activity.typeface != null) {
            descriptionText.setTypeface(activity.typeface);
            titleText.setTypeface(activity.typeface);
        }
        AutoUtils.autoSize(view);
    }
}
