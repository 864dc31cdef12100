/*
 * Holds the footer row that UnpaidOrderAdapter places after the last order, caching its text and
 * layout and giving the text UnpaidFragment's typeface through the adapter.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    final UnpaidOrderAdapter adapter;

    TextView footerText = null;
    LinearLayout footerLayout = null;

    public LoadMoreViewHolder(UnpaidOrderAdapter adapter_param, View itemView) {
        super(itemView);
        this.adapter = adapter_param;

        footerText = (TextView) itemView.findViewById(R.id.load_more_text);
        footerLayout = (LinearLayout) itemView.findViewById(R.id.load_more_layout);

        footerText.setTypeface(adapter.fragment.typeface);
    }



}
