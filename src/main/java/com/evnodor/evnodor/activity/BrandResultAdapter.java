/*
 * Renders each entry of the brand screen's product list as a card showing an image sized from the
 * first image's dimensions, brand, name, description and prices. Rows are recycled through a
 * ViewHolder kept in the view's tag. Each row's container gets a touch listener that records where
 * it was touched and a click listener that opens or collects the product, both reading the
 * activity's shared state.
 */
package com.evnodor.evnodor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

class BrandResultAdapter extends BaseAdapter {
    BrandResultAdapter(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public int getCount() {
        // Reads the activity's list directly, so that list must not be null whenever the adapter
        // is asked for its count.
        return activity.products.size();
    }

    @Override
    public Object getItem(final int position) {
        // Rows are read by position from the activity's list in getView, so this returns null and
        // every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final ServerData productData = activity.products.get(position);
        // A row is inflated only when no recycled view is offered; the typeface and auto-sizing
        // are applied once here and carry over when the view is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.brand_card, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.product_image);
            holder.brand = (TextView) convertView.findViewById(R.id.product_brand);
            holder.name = (TextView) convertView.findViewById(R.id.product_name);
            holder.description = (TextView) convertView.findViewById(R.id.product_description);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.original_price);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.discount_price);
            holder.domesticPrice = (TextView) convertView.findViewById(R.id.domestic_price);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            if (activity.typeface != null) {
                holder.brand.setTypeface(activity.typeface);
                holder.name.setTypeface(activity.typeface);
                holder.description.setTypeface(activity.typeface);
                holder.originalPrice.setTypeface(activity.typeface);
                holder.discountPrice.setTypeface(activity.typeface);
                holder.domesticPrice.setTypeface(activity.typeface);
            }
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first image is used, so each product needs at least one image entry.
        int imageWidth = productData.d_images.get(0).width;
        int imageHeight = productData.d_images.get(0).height;
        // The size is fitted in three steps: narrowed to the screen width keeping the ratio,
        // raised to at least 500 px tall, then capped at half the screen height; on a 1080 by 1920
        // screen a 2000 by 1000 image becomes 1080 by 540 and passes the later checks unchanged.
        if (imageWidth > activity.screenWidth) {
            imageWidth = activity.screenWidth;
            imageHeight = imageWidth * productData.d_images.get(0).height / productData.d_images.get(0).width;
        }
        // Integer division truncates, so an 800 by 400 image becomes 1000 by 500 here, while
        // awkward ratios may lose a pixel.
        if (imageHeight < 500) {
            imageWidth = imageWidth * 500 / imageHeight;
            imageHeight = 500;
        }
        if (imageHeight > activity.screenHeight / 2) {
            imageWidth = imageWidth * activity.screenHeight / 2 / imageHeight;
            imageHeight = activity.screenHeight / 2;
        }
        // Only the height is set on the view; the computed width goes into the URL and Glide's
        // override.
        ViewGroup.LayoutParams imageLayoutParams = holder.image.getLayoutParams();
        imageLayoutParams.height = imageHeight;
        holder.image.setLayoutParams(imageLayoutParams);
        // The computed width is appended to the image URL as a query, the source data is cached on
        // disk and the result is centre-cropped into the view.
        Glide.with(MyApplication.getAppContext()).load(productData.d_images.get(0).url + "?imageView2/2/w/" + imageWidth).override(imageWidth, imageHeight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).centerCrop().into(holder.image);
        holder.brand.setText(productData.brand);
        holder.name.setText(productData.name);
        holder.description.setText(productData.desc_product);
        // A discounted item shows the discount value as the main price and the regular price
        // beside it; otherwise the regular price takes the main field and the second is emptied,
        // since a recycled row would still hold old text.
        if (productData.is_discount) {
            int imageMask = productData.discount;
            holder.discountPrice.setText("￥" + NumberFormatUtils.formatThousands(imageMask));
            holder.originalPrice.setText("￥" + NumberFormatUtils.formatThousands(productData.price));
        } else {
            holder.discountPrice.setText("￥" + NumberFormatUtils.formatThousands(productData.price));
            holder.originalPrice.setText("");
        }
        // A domestic price of 0 means none is shown; the view is hidden, and set visible again
        // explicitly because rows are reused.
        if (productData.domestic_price != 0) {
            holder.domesticPrice.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(productData.domestic_price) + "】");
            holder.domesticPrice.setVisibility(View.VISIBLE);
        } else {
            holder.domesticPrice.setVisibility(View.GONE);
        }
        // New listeners are attached on every bind so that a recycled row acts on its current
        // position and product rather than the ones it first showed.
        holder.container.setOnTouchListener(new ProductTouchPositionListener(this));
        holder.container.setOnClickListener(new ProductClickListener(this, position, productData));
        return convertView;
    }
}
