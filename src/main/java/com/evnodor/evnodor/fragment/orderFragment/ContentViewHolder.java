/*
 * Holds a row for ProcessOrderAdapter whose views are the load_more text and layout, and gives the
 * text the fragment's typeface when built.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    final ProcessOrderAdapter adapter;

    TextView titleText = null;
    LinearLayout packageContainer = null;

    public ContentViewHolder(ProcessOrderAdapter adapter_param, View itemView) {
        super(itemView);
        this.adapter = adapter_param;

        // titleText and packageContainer point at the load-more views, whatever their field names
        // suggest.
        titleText = (TextView) itemView.findViewById(R.id.load_more_text);
        packageContainer = (LinearLayout) itemView.findViewById(R.id.load_more_layout);

        titleText.setTypeface(adapter.fragment.typeface);
    }



}
