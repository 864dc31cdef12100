/*
 * Holds the views of the list's last row: a loading indicator and a text view. ArticleAdapter
 * switches their visibility between loading, end-of-list and hidden, using the fragment's
 * emptyList and hasMore flags.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    final ArticleAdapter adapter;
    TextView emptyText;
    private LinearLayout footerLayout;
    AVLoadingIndicatorView loadingView;

    public FooterViewHolder(ArticleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        emptyText = (TextView) itemView.findViewById(R.id.text_no_more);
        footerLayout = (LinearLayout) itemView.findViewById(R.id.footer_layout);
        loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.loading_view);
    }

}
