/*
 * List adapter that renders each of SubmitProductActivity's orderPackages as a detailed product
 * row. getView inflates a row once, caches its views in a PackageViewHolder stored as the view's
 * tag and applies the activity's typeface, then on every call rebinds the image, texts, total
 * label, freight and click listener from the package at that position. The adapter reads the
 * activity's list directly, so changes there appear after the list is notified.
 */
package com.evnodor.evnodor.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.SubmitPackages;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

class SubmitProductPackageAdapter extends BaseAdapter {
    final SubmitProductActivity activity;

    SubmitProductPackageAdapter(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getPackage(position);
    }

    @Override
    public int getCount() {
        // Reads the activity's list on each call, with no copy, so the count tracks any
        // replacement or change.
        return activity.orderPackages.size();
    }

    public SubmitPackages getPackage(int position) {
        return activity.orderPackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0; nothing in this adapter relies on item ids.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder pvh;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            pvh = new PackageViewHolder();
            convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.submit_cart_package_list_item, parent, false);
            pvh.container = (LinearLayout) convertView.findViewById(R.id.product_list_item_containter);
            pvh.image = (ImageView) convertView.findViewById(R.id.image_product_item_pic);
            pvh.sourceText = (TextView) convertView.findViewById(R.id.text_product_item_brand);
            pvh.nameText = (TextView) convertView.findViewById(R.id.text_product_item_title);
            pvh.brandText = (TextView) convertView.findViewById(R.id.text_product_item_name_view);
            pvh.colorText = (TextView) convertView.findViewById(R.id.text_product_item_color);
            pvh.sizeText = (TextView) convertView.findViewById(R.id.text_product_item_size);
            pvh.quantityText = (TextView) convertView.findViewById(R.id.text_product_item_quantity);
            pvh.priceText = (TextView) convertView.findViewById(R.id.text_product_item_price);
            pvh.freightText = (TextView) convertView.findViewById(R.id.text_tariff);
            pvh.totalPriceText = (TextView) convertView.findViewById(R.id.text_total);
            pvh.tagText = (TextView) convertView.findViewById(R.id.text_tag);
            pvh.totalLabelText = (TextView) convertView.findViewById(R.id.label_tax_include);
            pvh.countryText = (TextView) convertView.findViewById(R.id.text_product_item_location);
            // Without a custom typeface the inflated default fonts are left in place.
            if (activity.typeface != null) {
                pvh.sourceText.setTypeface(activity.typeface);
                pvh.nameText.setTypeface(activity.typeface);
                pvh.brandText.setTypeface(activity.typeface);
                pvh.colorText.setTypeface(activity.typeface);
                pvh.sizeText.setTypeface(activity.typeface);
                pvh.quantityText.setTypeface(activity.typeface);
                pvh.priceText.setTypeface(activity.typeface);
                pvh.freightText.setTypeface(activity.typeface);
                pvh.totalPriceText.setTypeface(activity.typeface);
                pvh.countryText.setTypeface(activity.typeface);
                pvh.tagText.setTypeface(activity.typeface);
                pvh.totalLabelText.setTypeface(activity.typeface);
            }
            // The tag has to be set here because the recycle branch casts it straight back to
            // PackageViewHolder.
            convertView.setTag(pvh);
            // Scaling runs only on freshly inflated rows; recycled rows are not scaled again.
            AutoUtils.autoSize(convertView);
        } else {
            pvh = (PackageViewHolder) convertView.getTag();
        }
        SubmitPackages detail = getPackage(position);
        // A fixed resize query is appended to d_image; the SOURCE strategy caches the fetched
        // original on disk and centerCrop fills the image view.
        Glide.with(MyApplication.getAppContext()).load(detail.d_image + "?imageView2/2/w/300").diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(pvh.image);
        // TextUtils.isEmpty guards a null run_mode before equals; a "local" package gets the plain
        // total label whatever has_tariff says, and only other packages get the tariff-included or
        // tariff-excluded wording.
        if (!TextUtils.isEmpty(detail.run_mode) && detail.run_mode.equals("local")) {
            pvh.totalLabelText.setText("合计:");
        } else if (detail.has_tariff) {
            pvh.totalLabelText.setText("合计(已含关税):");
        } else {
            pvh.totalLabelText.setText("合计(未含关税):");
        }
        pvh.sourceText.setText(detail.source);
        pvh.nameText.setText(detail.name);
        pvh.brandText.setText(detail.brand);
        pvh.colorText.setText(detail.color);
        pvh.sizeText.setText(detail.size);
        // Quantity is prefixed with a multiplication sign, so quantity 2 shows as ×2.
        pvh.quantityText.setText("×" + detail.quantity);
        pvh.priceText.setText("￥" + NumberFormatUtils.formatThousands(detail.price));
        pvh.countryText.setText(detail.country);
        // Freight shows as zero once the unit price reaches cny_free_shipping, with -1 meaning no
        // threshold: price 500 and threshold 400 give ￥0, while threshold -1 always shows
        // cny_freight even though 500 >= -1.
        if (detail.price >= detail.cny_free_shipping && detail.cny_free_shipping != -1) {
            pvh.freightText.setText("￥" + 0);
        } else {
            pvh.freightText.setText("￥" + NumberFormatUtils.formatThousands(detail.cny_freight));
        }
        // total_price is shown as stored and is not recomputed from the freight chosen above.
        pvh.totalPriceText.setText("￥" + NumberFormatUtils.formatThousands(detail.total_price));
        // A new listener is attached on every bind so a recycled row always opens the package now
        // at this position.
        pvh.container.setOnClickListener(new PackageItemClickListener(this, detail));
        return convertView;
    }
}
