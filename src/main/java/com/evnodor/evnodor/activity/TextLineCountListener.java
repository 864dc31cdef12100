/*
 * Once the text has been laid out, stores its line count in the activity's scrollOffset, hides the
 * given layout when the text fits in three lines or fewer, and unregisters itself so this runs
 * only once.
 */
package com.evnodor.evnodor.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

class TextLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    TextLineCountListener(BrandActivity activity, TextView textView, LinearLayout layout) {
        super();
        this.activity = activity;
        this.textView = textView;
        this.layout = layout;
    }

    final BrandActivity activity;
    final LinearLayout layout;
    final TextView textView;

    public void onGlobalLayout() {
        activity.scrollOffset = textView.getLineCount();
        // Example: a two-line description hides the layout, while a four-line one leaves it
        // visible.
        if (activity.scrollOffset <= 3) {
            layout.setVisibility(View.GONE);
        }
        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int lineCount = textView.getLineCount();
        if (lineCount > 0) {
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
