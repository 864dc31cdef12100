/*
 * Caches the views of the footer row that PaidOrderAdapter places after the paid orders, a hint
 * text and the layout the adapter shows or hides, and gives the hint the fragment's typeface.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

public class FooterViewHolder2 extends RecyclerView.ViewHolder {

    final PaidOrderAdapter adapter;
    TextView hintView;
    LinearLayout footerLayout;

    public FooterViewHolder2(PaidOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        hintView = (TextView) view.findViewById(R.id.hint);
        footerLayout = (LinearLayout) view.findViewById(R.id.footer_layout);
        hintView.setTypeface(adapter.fragment.typeface);
    }
}
