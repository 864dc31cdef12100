/*
 * Binds the same fragment product list as the list adapter, but to grid cards sized against half
 * the screen width, again followed by one loading footer. Positions map straight onto
 * fragment.products, getItemCount adds one for the footer, and the last position gets type 1. A
 * product bind sizes the image box from the first image, loads the image with Glide, fills brand,
 * name and prices, and attaches touch and click listeners. The footer follows the fragment's
 * refreshMessage and firstLoad fields.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

class DiscGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final DiscFragment fragment;

    DiscGridAdapter(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 come from getItemViewType, so one branch always assigns the holder.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_product2_grid, parent, false);
            viewHolder = new GridProductViewHolder(this, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
            viewHolder = new GridFooterViewHolder(this, view);
        }
        return viewHolder;
    }

    // The last position is the loading footer.
    @Override
    public int getItemViewType(int position) {
        // With no products the count is 1, so position 0 is the footer.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridProductViewHolder) {
            GridProductViewHolder viewHolder = (GridProductViewHolder) holder;

            // Only the first image is used; an empty d_images list makes get(0) throw.
            int width = fragment.products.get(position).serverData.d_images.get(0).width;
            int height = fragment.products.get(position).serverData.d_images.get(0).height;

            // Unlike the list adapter, there is no square step first. A box wider than half the
            // screen is scaled to half the screen width, keeping the ratio. For example, 1200x1600
            // on a 1080 px screen gives width 540 and height 540*1600/1200 = 720.
            if (width > fragment.screenWidth/2) {
                width = fragment.screenWidth/2;
                height = fragment.screenWidth/2 * fragment.products.get(position).serverData.d_images.get(0).height / fragment.products.get(position).serverData.d_images.get(0).width;
            }

            // Short boxes grow to 500 px tall, with width scaled to match. For example, 300x200
            // becomes 750x500, since 500*300/200 = 750.
            if (height < 500) {
                width = 500 * width / height;
                height = 500;
            }

            // Caps the height at half the screen. For example, with screenHeight 1920 a 540x1200
            // box becomes 540*1920/2/1200 = 432 wide and 960 tall.
            if (height > fragment.screenHeight/2) {
                width = width * fragment.screenHeight / 2 / height;
                height = fragment.screenHeight / 2;
            }

            // Only the height is written; the view keeps the width its layout gives it.
            ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
            params.height = height;
            viewHolder.image.setLayoutParams(params);

            // The image is requested at full column width but decoded 14 px narrower.
            Glide.with(MyApplication.getAppContext())
                    .load(fragment.products.get(position).serverData.d_images.get(0).url + "?imageView2/2/w/" + width)
                    .override(width - 14, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(viewHolder.image);

            viewHolder.brand.setText(fragment.products.get(position).serverData.brand);
            viewHolder.name.setText(fragment.products.get(position).serverData.name);

            // The original price view is shown only for discounted products and hidden otherwise,
            // rather than having its text cleared.
            if (fragment.products.get(position).serverData.is_discount) {
                int discount = fragment.products.get(position).serverData.discount;
                viewHolder.priceView.setText("￥" + NumberFormatUtils.formatThousands(discount));
                viewHolder.originalPriceView.setText("￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.price));
                viewHolder.originalPriceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceView.setText("￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.price));
                viewHolder.originalPriceView.setVisibility(View.GONE);
            }

            // A domestic price of 0 hides the line.
            if(fragment.products.get(position).serverData.domestic_price != 0) {
                viewHolder.domesticPriceView.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.domestic_price) + "】");
                viewHolder.domesticPriceView.setVisibility(View.VISIBLE);
            } else
                viewHolder.domesticPriceView.setVisibility(View.GONE);

            // The listeners share clickCount, lastUpdateTime and the touch point with the list
            // adapter through the same fragment.
            viewHolder.container.setOnTouchListener(new GridTouchPositionListener(this));
            // The click listener keeps the position from this bind.
            viewHolder.container.setOnClickListener(new GridItemDoubleClickListener(this, position));

        } else if (holder instanceof GridFooterViewHolder) {

            GridFooterViewHolder viewHolder = (GridFooterViewHolder) holder;
            // The cast requires a StaggeredGridLayoutManager, and setFullSpan stretches the footer
            // across all columns when params exist.
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) viewHolder.loadingView.getLayoutParams();

            if (layoutParams1 != null) {
                layoutParams1.setFullSpan(true);
            }

            // In state 0 the footer is hidden only after firstLoad becomes false. State 1 shows
            // it. Other values leave it as last bound.
            switch (fragment.refreshMessage) {
                case 0:
                    viewHolder.loadingText.setText("上拉加载更多...");
                    if(!fragment.firstLoad)
                        viewHolder.loadingView.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.loadingText.setText("正在加载更多数据...");
                    viewHolder.loadingView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return fragment.products.size() + 1;
    }
}
