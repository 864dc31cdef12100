/*
 * Looks up the views of one product card once, so the product adapter can fill them on each bind
 * without searching the layout again. Every text view gets the fragment's shared font, and
 * AutoUtils.autoSize scales the inflated card to the screen.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class ProductItemHolder extends RecyclerView.ViewHolder {
    final ProductAdapter adapter;
    ImageView productImage;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    TextView ratingText;
    TextView tagText;
    TextView salesText;
    LinearLayout detailLayout;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    private final ImageView badgeImage;

    public ProductItemHolder(ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.productImage = (ImageView) itemView.findViewById(R.id.product_image);
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
        this.priceText = (TextView) itemView.findViewById(R.id.price);
        this.ratingText = (TextView) itemView.findViewById(R.id.rating);
        this.tagText = (TextView) itemView.findViewById(R.id.product_tag);
        this.salesText = (TextView) itemView.findViewById(R.id.sales_count);
        this.detailLayout = (LinearLayout) itemView.findViewById(R.id.item_detail);
        this.topLayout = (RelativeLayout) itemView.findViewById(R.id.top);
        this.bottomLayout = (RelativeLayout) itemView.findViewById(R.id.bottom);
        this.badgeImage = (ImageView) itemView.findViewById(R.id.badge_image);

        // The typeface is read from the fragment when the holder is built, so every card shares
        // it. A font changed later only reaches holders created afterwards.
        this.titleText.setTypeface(adapter.fragment.font);;
        this.subtitleText.setTypeface(adapter.fragment.font);;
        this.priceText.setTypeface(adapter.fragment.font);;
        this.ratingText.setTypeface(adapter.fragment.font);;
        this.tagText.setTypeface(adapter.fragment.font);;
        this.salesText.setTypeface(adapter.fragment.font);;
        // autoSize runs after the lookups and font changes, and scales the whole row, including
        // every view found above.
        AutoUtils.autoSize(itemView);
    }
}
