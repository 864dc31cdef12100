/*
 * Holds the loading row of the product list and keeps its text and spinner so the adapter can
 * switch them. Its text uses the same fragment font as the product cards.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ProductLoadingHolder extends RecyclerView.ViewHolder {
    final ProductAdapter adapter;
    TextView loadingText;
    private LinearLayout loadingLayout;
    AVLoadingIndicatorView loadingIndicator;
    public ProductLoadingHolder(ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.loadingText = (TextView) view.findViewById(R.id.loading_text);
        this.loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        this.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
        this.loadingText.setTypeface(adapter.fragment.font);
    }
}
