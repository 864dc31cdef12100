/*
 * Shows UnpaidFragment's orders as order cards followed by one footer item. Each card lists the
 * order's packages as inflated sub-rows, shows the package count and total price, and wires pay
 * and details clicks to listeners that keep the bound position. Orders whose status is unpaid get
 * a countdown. The footer spans all grid columns and is visible only while the fragment's hasMore
 * flag, set by the response callback and refresh listener, is true.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

class UnpaidOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final UnpaidFragment fragment;

    UnpaidOrderAdapter(UnpaidFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType 0 is an order card and anything else is the footer, matching getItemViewType.
        if (viewType == 0) {
            // Each new holder's view is also stored in fragment.rootView, replacing the one stored
            // before.
            fragment.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_2, parent, false);
            holder = new UnpaidOrderViewHolder(this, fragment.rootView);
        } else {
            fragment.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view_2, parent, false);
            holder = new LoadMoreViewHolder(this, fragment.rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnpaidOrderViewHolder) {
            final UnpaidOrderViewHolder orderHolder = (UnpaidOrderViewHolder) holder;
            orderHolder.orderNumber.setText("订单编号:" + fragment.orders.get(position).out_trade_no);
            // Listeners are replaced on every bind, so a recycled holder never keeps the position
            // of an order it showed earlier.
            orderHolder.statusText.setOnClickListener(new UnpaidDetailsClickListener(this, position, orderHolder));

            // Recycled holders still contain the previous order's package rows, so they are
            // removed before this order's rows are added.
            orderHolder.packageContainer.removeAllViews();
            for (int j=0; j<fragment.orders.get(position).packages.size(); j++) {
                View rootView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.item_package_2, null, false);
                ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view);
                TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
                TextView colorText = (TextView) rootView.findViewById(R.id.color_text);
                TextView sizeText = (TextView) rootView.findViewById(R.id.size_text);
                TextView priceText = (TextView) rootView.findViewById(R.id.price_text);
                titleText.setTypeface(fragment.typeface);
                colorText.setTypeface(fragment.typeface);
                sizeText.setTypeface(fragment.typeface);
                priceText.setTypeface(fragment.typeface);
                // 加载商品图片
                Glide.with(MyApplication.getAppContext())
                        .load(fragment.orders.get(position).packages.get(j).d_image + "?imageView2/2/w/200")
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(imageView);

                colorText.setText(fragment.orders.get(position).packages.get(j).color);
                titleText.setText(fragment.orders.get(position).packages.get(j).brand + " " + fragment.orders.get(position).packages.get(j).name);
                sizeText.setText(fragment.orders.get(position).packages.get(j).size);
                priceText.setText("￥" + NumberFormatUtils.formatThousands(fragment.orders.get(position).packages.get(j).price));
                rootView.setOnClickListener(new UnpaidItemClickListener(this, position, orderHolder));
                orderHolder.packageContainer.addView(rootView);
            }

            // The count comes from the container's children, one per package added above; casting
            // total_price to int drops any fractional part before formatting.
            orderHolder.summaryText.setText("共" + orderHolder.packageContainer.getChildCount() + "件商品，总计:￥" + NumberFormatUtils.formatThousands((int)fragment.orders.get(position).total_price));

            for (int j=0; j<fragment.orders.get(position).packages.size(); j++) {
                if (!TextUtils.isEmpty(fragment.orders.get(position).packages.get(j).run_mode) && !fragment.orders.get(position).packages.get(j).run_mode.equals("local")) {
                }
            }
            orderHolder.payButton.setOnClickListener(new PayClickListener(this, position));
            orderHolder.countdownView.setVisibility(View.VISIBLE);
            if (fragment.orders.get(position).status.equals("unpaid")) {
                // rest_seconds is scaled by 1000 before starting, so 90 left starts the view at
                // 90000; the pay button is handed to the view as well.
                orderHolder.countdownView.startCountdown(fragment.orders.get(position).rest_seconds*1000, orderHolder.payButton);
            } else {
                orderHolder.countdownView.setText("");
            }

        } else if (holder instanceof LoadMoreViewHolder) {
            final LoadMoreViewHolder footerHolder = (LoadMoreViewHolder) holder;
            // setFullSpan makes the footer cover all grid columns; the null check skips a footer
            // whose layout params are not yet set.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) footerHolder.footerLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            // The footer text is always hidden; only the layout's visibility follows hasMore.
            footerHolder.footerText.setVisibility(View.GONE);
            if (!fragment.hasMore) {
                footerHolder.footerLayout.setVisibility(View.GONE);
            } else {
                footerHolder.footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer, so an empty order list still yields one item.
        return fragment.orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 orders, getItemCount is 4, so positions 0 to 2 are cards and position 3 is the
        // footer.
        if (position + 1 == getItemCount()) {
            //最后一项
            return 1;
        } else {
            return 0;
        }
    }
}
