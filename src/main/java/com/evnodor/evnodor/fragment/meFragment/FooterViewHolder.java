/*
 * Holds the footer cell's empty-list text, layout and spinner, looked up once from the inflated
 * view so CollectPhotosAdapter can toggle them on each bind.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    final CollectPhotosAdapter adapter;

    TextView emptyText;
    RelativeLayout footerLayout;

    AVLoadingIndicatorView loadingView;

    public FooterViewHolder(CollectPhotosAdapter collectPhotosAdapter, View itemView) {
        super(itemView);
        this.adapter = collectPhotosAdapter;
        this.emptyText = (TextView) itemView.findViewById(R.id.empty_text);
        this.footerLayout = (RelativeLayout) itemView.findViewById(R.id.footer_layout);
        // The spinner is found by a raw numeric id rather than an R.id constant.
        this.loadingView = (AVLoadingIndicatorView) itemView.findViewById(2131624190);
    }
}
