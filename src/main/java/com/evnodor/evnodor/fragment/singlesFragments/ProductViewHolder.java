/*
 * Caches the views of one product card so SingPrimaryAdapter can fill them on each bind without
 * new lookups. All lookups and typeface setup happen once, in the constructor.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

// 产品视图holder
class ProductViewHolder extends RecyclerView.ViewHolder {
    // 关联的适配器
    final SingPrimaryAdapter adapter;
    // 产品图
    ImageView productImage;
    // 品牌文本
    TextView brandText;
    // 产品名称
    TextView nameText;
    // 产品描述
    TextView descText;
    // 标签文本
    TextView tagText;
    // 价格文本
    TextView priceText;
    // 国内价格
    TextView domesticPriceText;
    //卡片布局
    LinearLayout cardLayout;

    public ProductViewHolder(SingPrimaryAdapter adapter, View shotView) {
        super(shotView);
        this.adapter = adapter;
        // Each id must exist in the inflated view; a missing one leaves its field null, and the
        // setTypeface calls below then throw.
        productImage = (ImageView) shotView.findViewById(R.id.product_image);
        brandText = (TextView) shotView.findViewById(R.id.product_text_brand);
        nameText = (TextView) shotView.findViewById(R.id.product_text_name);
        descText = (TextView) shotView.findViewById(R.id.product_text_desc);
        tagText = (TextView) shotView.findViewById(R.id.product_text_tag);
        priceText = (TextView) shotView.findViewById(R.id.product_text_price);
        domesticPriceText = (TextView) shotView.findViewById(R.id.product_text_domestic_price);
        cardLayout = (LinearLayout) shotView.findViewById(R.id.card_layout);

        // Tag text keeps its default typeface, while the other text views share the fragment's.
        brandText.setTypeface(adapter.fragment.typeface);
        nameText.setTypeface(adapter.fragment.typeface);
        descText.setTypeface(adapter.fragment.typeface);
        priceText.setTypeface(adapter.fragment.typeface);
        domesticPriceText.setTypeface(adapter.fragment.typeface);
        // Runs once per inflated card, after all lookups, not on each bind.
        AutoUtils.autoSize(shotView);
    }
}
