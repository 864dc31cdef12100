/*
 * Toggles a description between a collapsed and an expanded text view, keeping the activity's
 * descriptionCollapsed flag in step with what is shown and swapping the arrow icon to match.
 */
package com.evnodor.evnodor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodor.evnodor.R;

class ExpandToggleListener implements View.OnClickListener {
    ExpandToggleListener(BrandActivity activity, TextView textview_collapsed, TextView textview_expanded, ImageView imageview_arrow) {
        super();
        this.activity = activity;
        this.textview_collapsed = textview_collapsed;
        this.textview_expanded = textview_expanded;
        this.imageview_arrow = imageview_arrow;
    }

    final BrandActivity activity;
    final ImageView imageview_arrow;
    final TextView textview_collapsed;
    final TextView textview_expanded;

    @Override
    public void onClick(View v) {
        // The flag, not the views' current visibility, decides the direction, so it must start out
        // matching the initial layout; otherwise the first tap sets the views to the state they
        // already show.
        if (activity.descriptionCollapsed) {
            activity.descriptionCollapsed = false;
            textview_collapsed.setVisibility(View.GONE);
            textview_expanded.setVisibility(View.VISIBLE);
            imageview_arrow.setImageResource(R.drawable.accordion_up);
        } else {
            activity.descriptionCollapsed = true;
            textview_collapsed.setVisibility(View.VISIBLE);
            textview_expanded.setVisibility(View.GONE);
            imageview_arrow.setImageResource(R.drawable.accordion_down);
        }
    }
}
