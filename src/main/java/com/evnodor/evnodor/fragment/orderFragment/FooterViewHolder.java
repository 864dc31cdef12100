/*
 * Holds the footer row of FinishAdapter: a container whose visibility follows loadingMore and a
 * loading text that is set in the fragment's typeface here and hidden on each bind.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept only to reach the fragment's typeface when the holder is built.
     */
    final FinishAdapter adapter;
    TextView loadingText;
    LinearLayout footerContainer;

    public FooterViewHolder(FinishAdapter finishAdapter, View itemView) {
        super(itemView);
        this.adapter = finishAdapter;
        loadingText = (TextView) itemView.findViewById(R.id.loading_text);
        footerContainer = (LinearLayout) itemView.findViewById(R.id.footer_container);
        loadingText.setTypeface(adapter.fragment.typeface);
    }
}
