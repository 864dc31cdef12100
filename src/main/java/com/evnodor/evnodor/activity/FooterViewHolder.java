/*
 * Holds the footer row of the result list: a "no more" text, its layout and a loading indicator,
 * each looked up by resource id once. ResultAdapter.onBindViewHolder switches the indicator and
 * the text from the activity's loading flags.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    final ResultAdapter adapter;
    TextView noMoreText;
    private LinearLayout footerLayout;
    AVLoadingIndicatorView loadingIndicator;

    public FooterViewHolder(ResultAdapter resultAdapter, View view) {
        super(view);
        this.adapter = resultAdapter;
        this.noMoreText = (TextView) view.findViewById(2131624461);
        this.footerLayout = (LinearLayout) view.findViewById(2131624460);
        this.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(2131624190);
        // The custom typeface is applied only when the activity has loaded one; otherwise the text
        // keeps its default font.
        if (resultAdapter.activity.fontTypeface != null) {
            this.noMoreText.setTypeface(resultAdapter.activity.fontTypeface);
        }
    }
}
