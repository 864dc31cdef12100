/*
 * Lists the sizes of ChooseSizeActivity and styles each cell from the activity's shared state:
 * selectedIndex, stock and selectedPositions, which holds sizes found to be out of stock. Every
 * bind attaches a new SizeClickListener, which requests stock. Its StockCallback then updates that
 * state and calls notifyDataSetChanged, so the grid redraws from the new values. The selected cell
 * is black when in stock and grey when stock is 0. Out-of-stock positions are greyed last, so grey
 * wins over the other styling.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

class SizeAdapter extends BaseAdapter {

    final ChooseSizeActivity activity;

    SizeAdapter(ChooseSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The size list lives on the activity, so changes to it appear only after
        // notifyDataSetChanged.
        return activity.sizes.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers must read sizes from
        // activity.sizes by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            SizeViewHolder holder = new SizeViewHolder();
            convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.sizes_layout, parent, false);
            convertView.setTag(holder);
            /**
             * 为View自动布局
             */
            AutoUtils.autoSize(convertView);
        }
        // The views are looked up again on every bind, not only at inflation; the tag just carries
        // the holder between binds.
        SizeViewHolder holder = (SizeViewHolder) convertView.getTag();
        holder.container = (LinearLayout) convertView.findViewById(R.id.sizeContainer);
        holder.label = (TextView) convertView.findViewById(R.id.content);
        if (activity.font != null) {
            holder.label.setTypeface(activity.font);
        }
        holder.label.setText(activity.sizes.get(position).name);
        // The selected cell's look depends on the stock of the latest reply; for example, stock 0
        // greys it and stock 2 turns it black.
        if (position == activity.selectedIndex) {
            if (activity.stock == 0) {
                holder.container.setBackgroundResource(R.drawable.circle_grey_solid_stroke);
                holder.label.setTextColor(Color.parseColor("#999999"));
                holder.label.setBackgroundColor(Color.parseColor("#e2e2e2"));
                holder.label.setClickable(false);
            } else {
                // Rebinding the selected in-stock cell also resets the quantity display to ×1.
                activity.quantityView.setText("×1");
                holder.container.setBackgroundResource(R.drawable.circle_black);
                holder.label.setTextColor(Color.WHITE);
                holder.label.setBackgroundColor(Color.BLACK);
                holder.label.setClickable(true);
            }
        } else {
            holder.container.setBackgroundResource(R.drawable.circle_black);
            holder.label.setTextColor(Color.BLACK);
            holder.label.setBackgroundColor(Color.WHITE);
            holder.label.setClickable(true);
        }
        // Checked after the selection styling, so a size known to be out of stock stays grey even
        // when it is selectedIndex.
        if (activity.selectedPositions.contains(position)) {
            holder.container.setBackgroundResource(R.drawable.circle_grey_solid_stroke);
            holder.label.setTextColor(Color.parseColor("#999999"));
            holder.label.setBackgroundColor(Color.parseColor("#e2e2e2"));
            holder.label.setClickable(false);
        }
        List<String> skus = new ArrayList<String>();
        skus.clear();
        // SizeClickListener rechecks selectedPositions itself, so taps on greyed sizes send no
        // stock request.
        holder.label.setOnClickListener(new SizeClickListener(this, position));
        return convertView;
    }
}
