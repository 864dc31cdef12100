package com.evnodor.evnodor.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

class TextLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    TextLineCountListener(BrandActivity t12758, TextView t12759, LinearLayout t12760) {
        super();
        mSelf = t12758;
        textView = t12759;
        layout = t12760;
    }

    final BrandActivity mSelf;
    final LinearLayout layout;
    final TextView textView;

    /**
     * The line count is only known after layout, hence a layout listener.
     */
    public void onGlobalLayout() {
        mSelf.scrollOffset = textView.getLineCount();
        // At three lines or fewer the expand control is hidden.
        if (mSelf.scrollOffset <= 3) {
            layout.setVisibility(View.GONE);
        }
        // Unregisters so the check runs once.
        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int lineCount = textView.getLineCount();
        if (lineCount > 0) {
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
