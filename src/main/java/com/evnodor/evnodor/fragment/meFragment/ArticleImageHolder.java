/*
 * Holds the ImageView of one article card, which ArticleAdapter sizes and loads the image into.
 * AutoUtils.autoSize scales the inflated row's dimensions to the screen.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class ArticleImageHolder extends RecyclerView.ViewHolder {
    final ArticleAdapter adapter;
    ImageView articleImage;

    public ArticleImageHolder(ArticleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.articleImage = (ImageView) itemView.findViewById(R.id.article_image);
        AutoUtils.autoSize(itemView);
    }
}
