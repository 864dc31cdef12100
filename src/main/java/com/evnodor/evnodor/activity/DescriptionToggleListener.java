/*
 * Switches the header between the title text and the description text each time the icon is
 * tapped. The current state lives in activity.loaded: true means the description is shown, the
 * title is hidden and the collapse icon is displayed; false means the reverse. Because the flag
 * sits on the activity, it is shared across rebinds of the header.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.R;

class DescriptionToggleListener implements View.OnClickListener {

    final ActivityAdapter adapter;

    final ActivityHeaderHolder holder;

    DescriptionToggleListener(ActivityAdapter adapter, ActivityHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.loaded) {
            adapter.activity.loaded = false;
            holder.descriptionText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.toggleIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
        } else {
            adapter.activity.loaded = true;
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            holder.toggleIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
        }
    }
}
