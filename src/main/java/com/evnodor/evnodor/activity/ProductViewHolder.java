/*
 * Holds the image, brand, name, description, three price texts and the container of one result
 * row, each looked up by resource id. ResultAdapter.onBindViewHolder fills them and attaches touch
 * and click listeners to itemContainer.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

class ProductViewHolder extends RecyclerView.ViewHolder {
    final ResultAdapter adapter;
    ImageView image;
    TextView brandText;
    TextView nameText;
    TextView descText;
    /**
     * Shows the undiscounted price; the adapter blanks it for items that are not discounted.
     */
    TextView originalPriceText;
    TextView priceText;
    TextView domesticPriceText;
    LinearLayout itemContainer;

    public ProductViewHolder(ResultAdapter resultAdapter, View view) {
        super(view);
        this.adapter = resultAdapter;
        this.image = (ImageView) view.findViewById(2131624511);
        this.brandText = (TextView) view.findViewById(2131624512);
        this.nameText = (TextView) view.findViewById(2131624516);
        this.descText = (TextView) view.findViewById(2131624518);
        this.originalPriceText = (TextView) view.findViewById(2131624514);
        this.priceText = (TextView) view.findViewById(2131624513);
        this.domesticPriceText = (TextView) view.findViewById(2131624517);
        this.itemContainer = (LinearLayout) view.findViewById(2131624468);
        // The typeface and AutoUtils.autoSize are applied only when the activity has a typeface
        // loaded. Without one, the row keeps default fonts and is not auto-sized.
        if (resultAdapter.activity.fontTypeface != null) {
            this.brandText.setTypeface(resultAdapter.activity.fontTypeface);
            this.nameText.setTypeface(resultAdapter.activity.fontTypeface);
            this.descText.setTypeface(resultAdapter.activity.fontTypeface);
            this.originalPriceText.setTypeface(resultAdapter.activity.fontTypeface);
            this.priceText.setTypeface(resultAdapter.activity.fontTypeface);
            this.domesticPriceText.setTypeface(resultAdapter.activity.fontTypeface);
            AutoUtils.autoSize(view);
        }
    }
}
