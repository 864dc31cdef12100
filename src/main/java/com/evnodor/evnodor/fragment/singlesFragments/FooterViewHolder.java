/*
 * Holds the loading footer's text and container views for the list adapter. It applies the
 * fragment's typeface to the text once, when the holder is created; DiscAdapter sets the text and
 * visibility on each bind.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    final DiscAdapter adapter;

    TextView loadingText;
    LinearLayout loadingView;

    public FooterViewHolder(DiscAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        loadingText = (TextView) itemView.findViewById(R.id.glip_loading_text);
        loadingView = (LinearLayout) itemView.findViewById(R.id.ll_loading);
        loadingText.setTypeface(adapter.fragment.typeface);
    }
}
