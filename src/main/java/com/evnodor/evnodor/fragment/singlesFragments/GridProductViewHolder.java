/*
 * Looks up a grid card's image, text and container views once per holder and gives every text view
 * the fragment's typeface. It then passes the item view to AutoUtils.autoSize. DiscGridAdapter
 * fills these fields on each bind and attaches the click and touch listeners to container.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class GridProductViewHolder extends RecyclerView.ViewHolder {

    final DiscGridAdapter adapter;

    ImageView image;
    TextView brand;
    TextView name;
    TextView priceView;
    TextView originalPriceView;
    TextView domesticPriceView;
    LinearLayout container;

    public GridProductViewHolder(DiscGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each cast must match the view type in item_official_product2_grid, or holder creation
        // throws a ClassCastException.
        image = (ImageView) itemView.findViewById(R.id.oproduct_image);
        brand = (TextView) itemView.findViewById(R.id.oproduct_brand);
        name = (TextView) itemView.findViewById(R.id.oproduct_name);
        originalPriceView = (TextView) itemView.findViewById(R.id.oproduct_oprice);
        priceView = (TextView) itemView.findViewById(R.id.oproduct_price);
        domesticPriceView = (TextView) itemView.findViewById(R.id.oproduct_dprice);
        container = (LinearLayout) itemView.findViewById(R.id.ll_container);

        brand.setTypeface(adapter.fragment.typeface);
        name.setTypeface(adapter.fragment.typeface);
        priceView.setTypeface(adapter.fragment.typeface);
        originalPriceView.setTypeface(adapter.fragment.typeface);
        domesticPriceView.setTypeface(adapter.fragment.typeface);

        // Runs once per created holder, after the lookups and typeface settings, not on every
        // bind.
        AutoUtils.autoSize(itemView);
    }
}
