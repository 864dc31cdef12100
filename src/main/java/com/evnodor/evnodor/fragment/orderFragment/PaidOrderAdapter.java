/*
 * Lists PaidFragment's orders, one row per order plus a footer row at the end. Binding fills each
 * row with its number, a details link, one product view per package and a count-and-total line;
 * tapping the link or a product opens the order details. The footer spans all columns and shows
 * while loadingMore is set.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

class PaidOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final PaidFragment fragment;

    PaidOrderAdapter(PaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Each created view is also stored in fragment.rootView, so that field ends up holding
            // whichever row or footer was inflated last.
            fragment.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
            return new PaidOrderViewHolder(this, fragment.rootView);
        } else {
            fragment.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false);
            return new FooterViewHolder2(this, fragment.rootView);
        }
    }

    // The last position is the footer
    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaidOrderViewHolder) {
            PaidOrderViewHolder itemHolder = (PaidOrderViewHolder) holder;
            itemHolder.orderNoView.setText("订单编号:" + fragment.orders.get(position).out_trade_no);
            itemHolder.detailsView.setOnClickListener(new PaidOrderClickListener(this, position));
            // A recycled holder still carries the product views of its previous order, so they are
            // removed before this order's packages are added.
            itemHolder.packagesContainer.removeAllViews();
            for (int i = 0; i < fragment.orders.get(position).packages.size(); i++) {
                View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.product_origin_item, null, false);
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
                view.setOnClickListener(new PaidItemClickListener(this, position));
                itemHolder.packagesContainer.addView(view);
            }
            // The product count is read back from the container, so it equals the number of
            // packages just added, e.g. three packages give 共3件商品.
            itemHolder.totalPriceView.setText("共" + itemHolder.packagesContainer.getChildCount() + "件商品，总计:￥" + NumberFormatUtils.formatThousands((int) fragment.orders.get(position).total_price));
        } else if (holder instanceof FooterViewHolder2) {
            FooterViewHolder2 footerHolder = (FooterViewHolder2) holder;
            // The cast expects footerLayout to carry the staggered grid's params; full span
            // stretches the footer across every column.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) footerHolder.footerLayout.getLayoutParams();
            if (params != null) {
                params.setFullSpan(true);
            }
            footerHolder.hintView.setVisibility(View.GONE);
            // PaidOrdersCallback sets loadingMore after a page with orders and clears it after an
            // empty page or once all counted orders are loaded.
            if (!fragment.loadingMore) {
                footerHolder.footerLayout.setVisibility(View.GONE);
            } else {
                footerHolder.footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 3 orders the count is 4, positions 0 to 2 are orders
        // and 3 is the footer; with none, only the footer remains.
        return fragment.orders.size() + 1;
    }
}
