package com.evnodor.evnodor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodor.evnodor.R;

class ExpandToggleListener implements View.OnClickListener {
    ExpandToggleListener(BrandActivity t12761, TextView t12762, TextView t12763, ImageView t12764) {
        super();
        mSelf = t12761;
        textview_collapsed = t12762;
        textview_expanded = t12763;
        imageview_arrow = t12764;
    }

    final BrandActivity mSelf;
    final ImageView imageview_arrow;
    final TextView textview_collapsed;
    final TextView textview_expanded;

    @Override
    public void onClick(View v) {
        if (mSelf.loading) {
            mSelf.loading = false;
            textview_collapsed.setVisibility(View.GONE);
            textview_expanded.setVisibility(View.VISIBLE);
            imageview_arrow.setImageResource(R.drawable.accordion_up);
        } else {
            mSelf.loading = true;
            textview_collapsed.setVisibility(View.VISIBLE);
            textview_expanded.setVisibility(View.GONE);
            imageview_arrow.setImageResource(R.drawable.accordion_down);
        }
    }
}
