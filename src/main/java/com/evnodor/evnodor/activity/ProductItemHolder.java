/*
 * Holds one product card's views: image, brand, name, the three price texts, and the card root.
 * Each view is looked up once by id. ActivityAdapter sizes the image, fills the texts and attaches
 * the touch and click listeners to the container. When the activity has a custom typeface, all
 * five texts use it, and AutoUtils.autoSize rescales the inflated tree.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class ProductItemHolder extends RecyclerView.ViewHolder {

    final SingleViewpagerActivity activity;

    ImageView productImage;

    TextView brandText;

    TextView nameText;

    TextView priceText;

    TextView originalPriceText;

    TextView domesticPriceText;

    LinearLayout container;

    public ProductItemHolder(SingleViewpagerActivity activity, View view) {
        super(view);
        this.activity = activity;
        productImage = (ImageView) view.findViewById(R.id.productImage);
        brandText = (TextView) view.findViewById(R.id.brandText);
        nameText = (TextView) view.findViewById(R.id.nameText);
        priceText = (TextView) view.findViewById(R.id.priceText);
        originalPriceText = (TextView) view.findViewById(R.id.originalPriceText);
        domesticPriceText = (TextView) view.findViewById(R.id.domesticPriceText);
        // The container is the card root with id productCard; both listeners are attached to it.
        container = (LinearLayout) view.findViewById(R.id.productCard);
        if (activity.typeface != null) {
            brandText.setTypeface(activity.typeface);
            nameText.setTypeface(activity.typeface);
            priceText.setTypeface(activity.typeface);
            originalPriceText.setTypeface(activity.typeface);
            domesticPriceText.setTypeface(activity.typeface);
        }
        AutoUtils.autoSize(view);
    }
}
