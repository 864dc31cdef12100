/*
 * Runs once after the header's title text is laid out. It copies the line count into
 * activity.cursor and hides the toggle icon when the text fits in three lines or fewer, since
 * there is nothing to expand.
 */
package com.evnodor.evnodor.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class DescriptionLineCounter implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityAdapter adapter;

    final ActivityHeaderHolder holder;

    DescriptionLineCounter(ActivityAdapter adapter, ActivityHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        adapter.activity.cursor = holder.titleText.getLineCount();
        if (adapter.activity.cursor <= 3) {
            holder.toggleIcon.setVisibility(View.GONE);
        }
        // Unregisters itself so later layout passes do not recount or touch the icon again.
        holder.titleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (holder.titleText.getLineCount() > 0) {
            holder.titleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
