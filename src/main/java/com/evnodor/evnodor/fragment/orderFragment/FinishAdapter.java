/*
 * Shows FinishFragment's orders in a RecyclerView as one row per order plus one footer row after
 * the last order. Each bind of an order row rebuilds its package list, inflating one child view
 * per package with a refund badge, an image loaded through Glide, text in the fragment's typeface,
 * and click listeners that open the order's detail screen. The adapter reads fragment.orders,
 * fragment.typeface and fragment.loadingMore without changing them, so code that changes those
 * must call notifyDataSetChanged for the rows to catch up.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

class FinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the order list, typeface and loadingMore flag that every bind reads.
     */
    final FinishFragment fragment;

    FinishAdapter(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    /**
     * View type 0 comes from getItemViewType for order rows and 1 for the footer; any value other
     * than 0 gets a footer holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflating against viewGroup with attachToRoot false gives the row RecyclerView
            // layout params without adding it to the parent, which RecyclerView does itself.
            fragment.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_paid, viewGroup, false);
            holder = new OrderViewHolder(this, fragment.rootView);
        } else {
            fragment.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_order_list, viewGroup, false);
            holder = new FooterViewHolder(this, fragment.rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            String orderNo = "订单编号:" + fragment.orders.get(position).out_trade_no;
            orderViewHolder.orderNoView.setText(orderNo);
            orderViewHolder.actionView.setOnClickListener(new FinishOrderClickListener(this, position));
            // Holders are recycled, so without clearing, a reused row would keep the previous
            // order's package views and the count in the total text would grow with them.
            orderViewHolder.packagesContainer.removeAllViews();
            for (int i = 0; i < fragment.orders.get(position).packages.size(); i++) {
                // Inflated with no parent; addView at the end of the loop attaches it to the
                // container.
                View packageView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.item_order_indent_list_item, null, false);
                RelativeLayout statusLayout = (RelativeLayout) packageView.findViewById(R.id.back_image_container);
                ImageView statusImage = (ImageView) packageView.findViewById(R.id.back_image);
                statusLayout.setVisibility(View.VISIBLE);

                // These checks run in order and each later match replaces the image, so the
                // package's in-refund badge wins over all others. Example: an order with
                // is_refunded_out_of_stock and a package with is_in_refund_product shows back_thz.
                if (fragment.orders.get(position).is_refunded_out_of_stock) {
                    statusImage.setImageResource(R.drawable.back_sh);
                }
                if (fragment.orders.get(position).is_in_refund_out_of_stock) {
                    statusImage.setImageResource(R.drawable.back_shz);
                }
                if (fragment.orders.get(position).packages.get(i).is_refunded_product) {
                    statusImage.setImageResource(R.drawable.back_th);
                }
                if (fragment.orders.get(position).packages.get(i).is_in_refund_product) {
                    statusImage.setImageResource(R.drawable.back_thz);
                }
                // The badge container stays visible only when at least one of the four flags is
                // set.
                if (!fragment.orders.get(position).packages.get(i).is_in_refund_product && !fragment.orders.get(position).packages.get(i).is_refunded_product && !fragment.orders.get(position).is_in_refund_out_of_stock && !fragment.orders.get(position).is_refunded_out_of_stock) {
                    statusLayout.setVisibility(View.GONE);
                }
                ImageView photoView = (ImageView) packageView.findViewById(R.id.product_image);
                TextView brandView = (TextView) packageView.findViewById(R.id.package_brand_view);
                TextView colorView = (TextView) packageView.findViewById(R.id.package_color_view);
                TextView sizeView = (TextView) packageView.findViewById(R.id.package_size_view);
                TextView priceView = (TextView) packageView.findViewById(R.id.package_price_view);
                brandView.setTypeface(fragment.typeface);
                colorView.setTypeface(fragment.typeface);
                sizeView.setTypeface(fragment.typeface);
                priceView.setTypeface(fragment.typeface);
                // The fixed suffix is appended to the package's image address before loading;
                // SOURCE caches the downloaded data on disk.
                Glide.with(MyApplication.getAppContext())
                        .load(fragment.orders.get(position).packages.get(i).d_image + "?imageView2/2/w/200")
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(photoView);
                colorView.setText(fragment.orders.get(position).packages.get(i).color);
                String brandText = fragment.orders.get(position).packages.get(i).brand + " " + fragment.orders.get(position).packages.get(i).name;
                brandView.setText(brandText);
                sizeView.setText(fragment.orders.get(position).packages.get(i).size);
                priceView.setText("￥" + NumberFormatUtils.formatThousands(fragment.orders.get(position).packages.get(i).price));
                // The listener captures the order position, not the package index, so tapping any
                // package opens the whole order.
                packageView.setOnClickListener(new FinishPackageClickListener(this, position));
                orderViewHolder.packagesContainer.addView(packageView);
            }
            // The count comes from the container's children, which equals the package count
            // because the container was cleared above. Example: 3 packages give "共3件商品" followed
            // by the formatted total_price.
            String totalView = "共" + orderViewHolder.packagesContainer.getChildCount() + "件商品，总计:￥" + NumberFormatUtils.formatThousands(fragment.orders.get(position).total_price);
            orderViewHolder.totalView.setText(totalView);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Full span makes the footer stretch across every column of a staggered grid; the null
            // check skips this when the view has no params yet.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) footerViewHolder.footerContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            // The loading text is always hidden. The footer itself shows only while loadingMore is
            // true.
            footerViewHolder.loadingText.setVisibility(View.GONE);
            if (!fragment.loadingMore) {
                footerViewHolder.footerContainer.setVisibility(View.GONE);
            } else {
                footerViewHolder.footerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // The last position holds the footer
    @Override
    public int getItemViewType(int position) {
        // The footer sits after the orders. Example: 3 orders give a count of 4, so positions 0 to
        // 2 are type 0 and position 3 is type 1; with no orders, position 0 is the footer.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One more than the orders, for the footer, so the count is never below 1.
        return fragment.orders.size() + 1;
    }
}
