/*
 * Renders the fragment's orders as one card per order plus a single footer row at the end.
 * getItemCount adds one to the order count and getItemViewType marks the last position as type 1,
 * which onCreateViewHolder turns into a FooterViewHolder3; every other position gets an
 * OrderViewHolder2. Binding an order rebuilds its package rows, then sets the countdown, total and
 * action buttons by status and attaches click listeners that capture the row position. Data comes
 * directly from the fragment's orders, typeface and loadingMore fields.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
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

public class OrderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of all data; changes to fragment.orders show only after the fragment notifies this
     * adapter.
     */
    final AllOrdersFragment fragment;

    public OrderAdapter(AllOrdersFragment allordersfragment) {
        super();
        fragment = allordersfragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        RecyclerView.ViewHolder viewholder;
        // Type 0 is an order card and anything else is the loading footer, matching
        // getItemViewType.
        if (i == 0) {
            viewholder = new OrderViewHolder2(fragment, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.order_list_item_all, viewgroup, false));
        } else {
            viewholder = new FooterViewHolder3(fragment, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.order_list_item_loading, viewgroup, false));
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int j) {
        if (viewholder instanceof OrderViewHolder2) {
            final OrderViewHolder2 holder = (OrderViewHolder2) viewholder;
            holder.orderNoText.setText("\u8BA2\u5355\u7F16\u53F7:" + fragment.orders.get(j).out_trade_no);
            holder.statusText.setText(fragment.orders.get(j).human_status);
            // A recycled holder still carries the previous order's package rows, so they are
            // removed before this order's rows are added.
            holder.packagesContainer.removeAllViews();
            for (int i = 0; i < fragment.orders.get(j).packages.size(); i++) {
                // Each package gets a newly inflated row with no parent; addView at the end of the
                // loop attaches it.
                View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.activity_order_details_product_all, null, false);
                ImageView imageview = (ImageView) view.findViewById(R.id.product_packages_image_all);
                TextView textview = (TextView) view.findViewById(R.id.text_product_name);
                TextView textview2 = (TextView) view.findViewById(R.id.text_product_color);
                TextView textview3 = (TextView) view.findViewById(R.id.text_product_size);
                TextView textview4 = (TextView) view.findViewById(R.id.text_product_price);
                textview.setTypeface(fragment.typeface);
                textview2.setTypeface(fragment.typeface);
                textview3.setTypeface(fragment.typeface);
                textview4.setTypeface(fragment.typeface);
                // Appends a fixed query string to the package's d_image URL, caches the fetched
                // source on disk and center-crops it into the thumbnail.
                Glide.with(MyApplication.getAppContext()).load((new StringBuilder()).append(fragment.orders.get(j).packages.get(i).d_image).append("?imageView2/2/w/200").toString()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageview);
                textview2.setText(fragment.orders.get(j).packages.get(i).color);
                textview.setText((new StringBuilder()).append(fragment.orders.get(j).packages.get(i).brand).append(" ").append(fragment.orders.get(j).packages.get(i).name).toString());
                textview3.setText(fragment.orders.get(j).packages.get(i).size);
                // The price goes through NumberFormatUtils.formatThousands after a fixed prefix.
                textview4.setText((new StringBuilder()).append("\uFFE5").append(NumberFormatUtils.formatThousands(fragment.orders.get(j).packages.get(i).price)).toString());
                RelativeLayout relativelayout = (RelativeLayout) view.findViewById(R.id.buhuoContainer);
                ImageView imageview1 = (ImageView) view.findViewById(R.id.text_buhuo);
                // The badge starts visible (0) and is hidden (8) unless the order is finished and
                // some refund flag is set.
                relativelayout.setVisibility(0);
                // For finished orders each later check overrides the earlier ones, so product in
                // refund wins over product refunded, then order in out-of-stock refund, then order
                // refunded; e.g. a package with both product flags shows product_refund_review.
                if (fragment.orders.get(j).status.equals("finished")) {
                    if (fragment.orders.get(j).is_refunded_out_of_stock) {
                        imageview1.setImageResource(R.drawable.order_refund_finished);
                    }
                    if (fragment.orders.get(j).is_in_refund_out_of_stock) {
                        imageview1.setImageResource(R.drawable.order_refund_review);
                    }
                    if (fragment.orders.get(j).packages.get(i).is_refunded_product) {
                        imageview1.setImageResource(R.drawable.product_refund_finished);
                    }
                    if (fragment.orders.get(j).packages.get(i).is_in_refund_product) {
                        imageview1.setImageResource(R.drawable.product_refund_review);
                    }
                    // No refund flag on the order or the package means no badge.
                    if (!fragment.orders.get(j).packages.get(i).is_in_refund_product && !fragment.orders.get(j).packages.get(i).is_refunded_product && !fragment.orders.get(j).is_in_refund_out_of_stock && !fragment.orders.get(j).is_refunded_out_of_stock) {
                        relativelayout.setVisibility(8);
                    }
                } else {
                    relativelayout.setVisibility(8);
                }
                // These countdown steps run inside the package loop, so they repeat once per
                // package and are skipped for an order with no packages.
                holder.countdownView.setVisibility(0);
                if (fragment.orders.get(j).status.equals("unpaid")) {
                    // rest_seconds is converted to milliseconds, e.g. 90 becomes 90000; the action
                    // button is passed to the countdown view as well.
                    holder.countdownView.startCountdown(fragment.orders.get(j).rest_seconds * 1000, holder.actionButton);
                } else {
                    holder.countdownView.setText("");
                }
                // Captures position j and this holder so that a click can read back the
                // countdown's remaining time.
                view.setOnClickListener(new OrderItemClickListener(this, j, holder));
                holder.packagesContainer.addView(view);
            }

            // The item count is the number of package rows just added, and total_price is cast to
            // int before formatting.
            holder.totalText.setText((new StringBuilder()).append("\u5171").append(holder.packagesContainer.getChildCount()).append("\u4EF6\u5546\u54C1\uFF0C\u603B\u8BA1:").append("\uFFE5").append(NumberFormatUtils.formatThousands((int) fragment.orders.get(j).total_price)).toString());
            // The action button is shown for unpaid orders and for processing orders with stock; a
            // processing order without stock hides the whole button row.
            if (fragment.orders.get(j).status.equals("unpaid")) {
                holder.actionButton.setText("\u53BB\u652F\u4ED8");
                holder.actionButton.setVisibility(0);
                holder.buttonsContainer.setVisibility(0);
            } else if (fragment.orders.get(j).status.equals("processing")) {
                if (fragment.orders.get(j).has_stock) {
                    holder.actionButton.setText("\u786E\u8BA4\u6536\u8D27");
                    holder.actionButton.setVisibility(0);
                    holder.buttonsContainer.setVisibility(0);
                } else {
                    // Only the container is hidden here; actionButton keeps whatever visibility
                    // the recycled holder had.
                    holder.buttonsContainer.setVisibility(8);
                }
            } else {
                holder.actionButton.setVisibility(8);
                holder.buttonsContainer.setVisibility(8);
            }
            // Attached for every status; OrderActionClickListener itself ignores statuses other
            // than unpaid and processing.
            holder.actionButton.setOnClickListener(new OrderActionClickListener(this, j));
            // Only processing orders with stock get the logistics link and its listener; all other
            // statuses hide it.
            if (fragment.orders.get(j).status.equals("processing")) {
                if (fragment.orders.get(j).has_stock) {
                    holder.logisticsText.setVisibility(0);
                    holder.logisticsText.setOnClickListener(new LogisticsClickListener(this, j));
                } else {
                    holder.buttonsContainer.setVisibility(8);
                }
            } else {
                holder.logisticsText.setVisibility(8);
            }
        } else if (viewholder instanceof FooterViewHolder3) {
            FooterViewHolder3 footerviewholder = (FooterViewHolder3) viewholder;
            // Makes the footer span every column of the staggered grid, after a null check on the
            // layout params.
            android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams layoutparams = (android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) footerviewholder.container.getLayoutParams();
            if (layoutparams != null) {
                layoutparams.setFullSpan(true);
            }
            // The text label is always hidden; only the loading container toggles, and it is
            // visible while loadingMore is true.
            footerviewholder.label.setVisibility(8);
            if (!fragment.loadingMore) {
                footerviewholder.container.setVisibility(8);
            } else {
                footerviewholder.container.setVisibility(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still has one row.
        return fragment.orders.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Only the last position is type 1; e.g. with 3 orders the count is 4 and position 3 is
        // the footer.
        return i + 1 == getItemCount() ? 1 : 0;
    }
}
