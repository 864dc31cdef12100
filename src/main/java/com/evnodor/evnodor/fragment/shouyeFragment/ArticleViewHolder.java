/*
 * Holds the image view of one article row, which ArticleAdapter sizes, loads with Glide and gives
 * a click listener on each bind.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class ArticleViewHolder extends RecyclerView.ViewHolder {
    final ArticleAdapter adapter;
    ImageView imageView;

    public ArticleViewHolder(ArticleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.shouye_viewpager_image);
        AutoUtils.autoSize(itemView);
    }
}
