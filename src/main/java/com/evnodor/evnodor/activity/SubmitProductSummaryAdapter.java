/*
 * Adapter for the compact order summary over the same orderPackages list: each row shows a title
 * joined from brand, name, color and size, the unit price, the freight and a total computed here.
 * Rows are inflated once, their views cached in a PackageSummaryViewHolder tag, and the activity's
 * typeface applied at creation when one is set.
 */
package com.evnodor.evnodor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.SubmitPackages;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

class SubmitProductSummaryAdapter extends BaseAdapter {
    final SubmitProductActivity activity;

    SubmitProductSummaryAdapter(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getPackage(position);
    }

    @Override
    public int getCount() {
        // Counts the activity's live list, so it stays in step with SubmitProductPackageAdapter
        // over the same data.
        return activity.orderPackages.size();
    }

    public SubmitPackages getPackage(int position) {
        return activity.orderPackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageSummaryViewHolder pvh;
        // Inflation and view lookup happen only for new rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            pvh = new PackageSummaryViewHolder();
            convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.submit_cart_summary_package_list_item, parent, false);
            pvh.titleText = (TextView) convertView.findViewById(R.id.text_product_title);
            pvh.priceText = (TextView) convertView.findViewById(R.id.text_product_price);
            pvh.freightText = (TextView) convertView.findViewById(R.id.text_product_freight);
            pvh.totalText = (TextView) convertView.findViewById(R.id.text_product_total);
            pvh.labelText = (TextView) convertView.findViewById(R.id.label_3);
            pvh.tagText = (TextView) convertView.findViewById(R.id.text_tag);
            pvh.countText = (TextView) convertView.findViewById(R.id.text_valid_num);
            if (activity.typeface != null) {
                pvh.titleText.setTypeface(activity.typeface);
                pvh.priceText.setTypeface(activity.typeface);
                pvh.freightText.setTypeface(activity.typeface);
                pvh.totalText.setTypeface(activity.typeface);
                pvh.labelText.setTypeface(activity.typeface);
                pvh.tagText.setTypeface(activity.typeface);
                pvh.countText.setTypeface(activity.typeface);
            }
            convertView.setTag(pvh);
            AutoUtils.autoSize(convertView);
        } else {
            // The cast relies on the tag set when the row was inflated.
            pvh = (PackageSummaryViewHolder) convertView.getTag();
        }
        SubmitPackages pkg = getPackage(position);
        // Freight is waived once the price reaches the free-shipping threshold; -1 means no threshold
        int freight = pkg.price >= pkg.cny_free_shipping && pkg.cny_free_shipping != -1 ? 0 : pkg.cny_freight;
        // Fields are joined by plain string concatenation, so a null field appears as the text
        // null.
        pvh.titleText.setText(pkg.brand + " " + pkg.name + " " + pkg.color + " " + pkg.size);
        pvh.priceText.setText("￥" + NumberFormatUtils.formatThousands(pkg.price));
        // The total adds freight once per package, not per unit: price 120, quantity 3, freight 15
        // gives 375; unlike the detailed rows, total_price is not read.
        pvh.totalText.setText("￥" + NumberFormatUtils.formatThousands(pkg.price * pkg.quantity + freight));
        pvh.freightText.setText("￥" + NumberFormatUtils.formatThousands(freight));
        return convertView;
    }
}
