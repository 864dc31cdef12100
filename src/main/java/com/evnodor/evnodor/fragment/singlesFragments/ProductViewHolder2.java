/*
 * Finds a list card's image, text, description and container views once per holder. It gives every
 * text view, the description included, the fragment's typeface, then passes the item view to
 * AutoUtils.autoSize. DiscAdapter fills these fields on each bind and attaches its listeners to
 * container.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class ProductViewHolder2 extends RecyclerView.ViewHolder {

    final DiscAdapter adapter;

    ImageView image;
    TextView brand;
    TextView name;
    TextView priceView;
    TextView originalPriceView;
    TextView domesticPriceView;
    TextView description;
    LinearLayout container;

    public ProductViewHolder2(DiscAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.oproduct_image);
        brand = (TextView) itemView.findViewById(R.id.oproduct_brand);
        name = (TextView) itemView.findViewById(R.id.oproduct_name);
        // The description view exists only in this list layout; the grid holder has no
        // counterpart.
        description = (TextView) itemView.findViewById(R.id.oproduct_desc);
        originalPriceView = (TextView) itemView.findViewById(R.id.oproduct_oprice);
        priceView = (TextView) itemView.findViewById(R.id.oproduct_price);
        domesticPriceView = (TextView) itemView.findViewById(R.id.oproduct_dprice);
        // Each cast must match the view type declared in item_official_product2, or construction
        // throws a ClassCastException.
        container = (LinearLayout) itemView.findViewById(R.id.ll_container);

        brand.setTypeface(adapter.fragment.typeface);
        name.setTypeface(adapter.fragment.typeface);
        description.setTypeface(adapter.fragment.typeface);
        priceView.setTypeface(adapter.fragment.typeface);
        originalPriceView.setTypeface(adapter.fragment.typeface);
        domesticPriceView.setTypeface(adapter.fragment.typeface);

        // Called once per holder, after the views are found and styled.
        AutoUtils.autoSize(itemView);
    }
}
