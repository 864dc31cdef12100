/*
 * Fills an indexable brand list. The library asks for a title view for each index header and a
 * holder for each brand row; this adapter inflates both with the context given at construction and
 * binds each BrandEntity's name into its row.
 */
package com.evnodor.evnodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.BrandEntity;

import me.yokeyword.indexablelistview.IndexableAdapter;

public class BrandAdapter extends IndexableAdapter<BrandEntity> {

    private Context context;

    public BrandAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected TextView onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_brand, parent, false);
        return (TextView) view.findViewById(R.id.tv_item_index_brand);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_brand, parent, false);
        // Binding below casts every holder to BrandViewHolder, so this must stay the only holder
        // type returned.
        return new BrandViewHolder(this, view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, BrandEntity entity) {
        ((BrandViewHolder) holder).nameView.setText(entity.getName());
    }
}
