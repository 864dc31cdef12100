/*
 * Caches the name TextView of a brand row so that binding needs no view lookup.
 */
package com.evnodor.evnodor.adapter;

import android.view.View;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.BrandEntity;

import me.yokeyword.indexablelistview.IndexableAdapter;

class BrandViewHolder extends IndexableAdapter<BrandEntity>.ViewHolder {
    final BrandAdapter adapter;

    TextView nameView;

    public BrandViewHolder(BrandAdapter adapter, View itemView) {
        // ViewHolder is an inner class of the generic adapter, so its enclosing instance must be
        // supplied through this qualified super call.
        adapter.super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.tv_item_brand_name);
    }
}
