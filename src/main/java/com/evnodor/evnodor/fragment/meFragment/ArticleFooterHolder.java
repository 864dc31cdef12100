/*
 * Holds the footer row's views for ArticleAdapter, which switches the spinner and the end text
 * according to the fragment's loading and hasMore flags.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ArticleFooterHolder extends RecyclerView.ViewHolder {
    final ArticleAdapter adapter;
    TextView endText;
    private LinearLayout loadingLayout;
    AVLoadingIndicatorView loadingIndicator;
    public ArticleFooterHolder(ArticleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The end-of-list text is the view with id loading_text, and the adapter sets its text
        // only in the no-more state.
        this.endText = (TextView) view.findViewById(R.id.loading_text);
        this.loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        this.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
    }
}
