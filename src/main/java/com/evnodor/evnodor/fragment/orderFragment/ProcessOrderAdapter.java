/*
 * Lists ProcessFragment's orders, one row per order plus a footer row at the end. Binding fills
 * each row with its number, one product view per package and a count-and-total line, and attaches
 * ProcessOrderClickListener, ConfirmReceiptClickListener and ExpressOrderClickListener to its
 * status, action and time texts. A row's own footer shows only for orders with has_stock set, and
 * the list footer only while hasMore is set.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

class ProcessOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final ProcessFragment fragment;

    ProcessOrderAdapter(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Order rows use AllOrderViewHolder. The footer uses ContentViewHolder over footer_view_2.
        // Both overwrite fragment.rootView.
        if (viewType == 0) {
            fragment.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
            return new AllOrderViewHolder(this, fragment.rootView);
        } else {
            fragment.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view_2, parent, false);
            return new ContentViewHolder(this, fragment.rootView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllOrderViewHolder) {
            AllOrderViewHolder itemHolder = (AllOrderViewHolder) holder;
            itemHolder.orderNumber.setText("订单编号:" + fragment.orders.get(position).out_trade_no);
            itemHolder.statusText.setOnClickListener(new ProcessOrderClickListener(this, position));
            // Recycled rows keep the previous order's visibility, so both cases are set.
            if (!fragment.orders.get(position).has_stock) {
                itemHolder.footerLayout.setVisibility(View.GONE);
            } else {
                itemHolder.footerLayout.setVisibility(View.VISIBLE);
            }
            // ConfirmReceiptClickListener checks the list size before using this position, since
            // it can be stale by the time of the tap.
            itemHolder.actionText.setOnClickListener(new ConfirmReceiptClickListener(this, position));
            itemHolder.timeText.setOnClickListener(new ExpressOrderClickListener(this, position));
            // A recycled holder still carries the previous order's product views, so they are
            // removed before this order's packages are added.
            itemHolder.packageContainer.removeAllViews();
            for (int i = 0; i < fragment.orders.get(position).packages.size(); i++) {
                View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.product_origin_item, null, false);
                RelativeLayout extra = (RelativeLayout) view.findViewById(R.id.package_extra);
                extra.setVisibility(View.GONE);
                ImageView imageView = (ImageView) view.findViewById(R.id.product_image);
                TextView nameView = (TextView) view.findViewById(R.id.product_shop);
                TextView colorView = (TextView) view.findViewById(R.id.color_name);
                TextView sizeView = (TextView) view.findViewById(R.id.size_name);
                TextView priceView = (TextView) view.findViewById(R.id.product_price);
                nameView.setTypeface(fragment.typeface);
                colorView.setTypeface(fragment.typeface);
                sizeView.setTypeface(fragment.typeface);
                priceView.setTypeface(fragment.typeface);
                // The image URL is the package's d_image with a fixed query appended; Glide caches
                // the source data on disk and center-crops it into the view.
                Glide.with(MyApplication.getAppContext()).load(fragment.orders.get(position).packages.get(i).d_image + "?imageView2/2/w/200").diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
                colorView.setText(fragment.orders.get(position).packages.get(i).color);
                nameView.setText(fragment.orders.get(position).packages.get(i).brand + " " + fragment.orders.get(position).packages.get(i).name);
                sizeView.setText(fragment.orders.get(position).packages.get(i).size);
                priceView.setText("￥" + NumberFormatUtils.formatThousands(fragment.orders.get(position).packages.get(i).price));
                view.setOnClickListener(new ProcessDetailsClickListener(this, position));
                itemHolder.packageContainer.addView(view);
            }
            // The product count comes from the container's children, so it equals the packages
            // just added, e.g. two packages give 共2件商品.
            itemHolder.priceText.setText("共" + itemHolder.packageContainer.getChildCount() + "件商品，总计:￥" + NumberFormatUtils.formatThousands(fragment.orders.get(position).total_price));
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // The cast expects the footer container to carry the staggered grid's params; full
            // span stretches it across every column, and null params are left alone.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) contentHolder.packageContainer.getLayoutParams();
            if (params != null) {
                params.setFullSpan(true);
            }
            contentHolder.titleText.setVisibility(View.GONE);
            // hasMore comes from ProcessOrdersCallback: true after a page with orders, false after
            // an empty page or once the server's total is reached.
            if (!fragment.hasMore) {
                contentHolder.packageContainer.setVisibility(View.GONE);
            } else {
                contentHolder.packageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // The last position is the footer
    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 2 orders the count is 3, positions 0 and 1 are
        // orders and 2 is the footer.
        return fragment.orders.size() + 1;
    }
}
