/*
 * Holds the footer row's loading text and container, found by id in the inflated view, and gives
 * the text the fragment's typeface once at creation; SingPrimaryAdapter sets the text and
 * visibility on each bind.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

// 正在加载holder
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    final SingPrimaryAdapter adapter;
    // 加载中文本
    TextView loadingText;
    // 加载容器
    LinearLayout loadingContainer;

    public LoadMoreViewHolder(SingPrimaryAdapter adapter, View loadMoreView) {
        super(loadMoreView);
        this.adapter = adapter;
        loadingText = (TextView) loadMoreView.findViewById(R.id.product_text_loading);
        loadingContainer = (LinearLayout) loadMoreView.findViewById(R.id.product_container_loading);
        loadingText.setTypeface(adapter.fragment.typeface);
    }
}
