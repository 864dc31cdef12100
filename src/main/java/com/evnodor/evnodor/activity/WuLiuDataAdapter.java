/*
 * Adapter for the tracking list, reading entries straight from WuLiuActivity's infoList. Each row
 * shows an entry's context and ftime text plus one of two dot images: position 0 gets firstDot,
 * each later row gets otherDot. Rows are inflated once, cached in a WuLiuViewHolder tag and given
 * the activity's typeface when one is set.
 */
package com.evnodor.evnodor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.WuLiuInfo;
import com.zhy.autolayout.utils.AutoUtils;

class WuLiuDataAdapter extends BaseAdapter {
    final WuLiuActivity activity;

    WuLiuDataAdapter(WuLiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public int getCount() {
        // WuLiuResponseCallback replaces infoList before calling notifyDataSetChanged, so the
        // count always follows the current list.
        return activity.infoList.size();
    }

    public WuLiuInfo.Data getData(int position) {
        return activity.infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply row positions.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WuLiuViewHolder pvh;
        // New rows are inflated and their views looked up once; recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            pvh = new WuLiuViewHolder();
            convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.wuliu_activity_list_item, parent, false);
            pvh.contextText = (TextView) convertView.findViewById(R.id.text_context);
            pvh.timeText = (TextView) convertView.findViewById(R.id.text_time);
            pvh.firstDot = (ImageView) convertView.findViewById(R.id.dot_first);
            pvh.otherDot = (ImageView) convertView.findViewById(R.id.dot_other);
            if (activity.typeface != null) {
                pvh.contextText.setTypeface(activity.typeface);
                pvh.timeText.setTypeface(activity.typeface);
            }
            convertView.setTag(pvh);
            AutoUtils.autoSize(convertView);
        } else {
            pvh = (WuLiuViewHolder) convertView.getTag();
        }
        // The newest entry gets the highlighted dot
        if (position == 0) {
            // Both images are set in each branch because a recycled row may still show the other
            // dot.
            pvh.firstDot.setVisibility(View.VISIBLE);
            pvh.otherDot.setVisibility(View.GONE);
        } else {
            pvh.firstDot.setVisibility(View.GONE);
            pvh.otherDot.setVisibility(View.VISIBLE);
        }
        // Entries are read from infoList directly rather than through getData.
        pvh.contextText.setText(activity.infoList.get(position).context);
        pvh.timeText.setText(activity.infoList.get(position).ftime);
        return convertView;
    }
}
