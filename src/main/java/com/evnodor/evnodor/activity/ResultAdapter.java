/*
 * Adapts the activity's results list to a RecyclerView, with one footer row after all products.
 * Product rows get a sized image loaded through Glide, brand, name and price texts, and touch and
 * click listeners. The footer shows a spinner or a "no more" text, chosen from isLoading and
 * canLoadMore. Taps flow from ItemClickListener to scheduleProductOpen, which starts a delayed
 * ProductOpenThread.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.helper.NumberFormatUtils;

class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final SearchResultActivity activity;

    ResultAdapter(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 inflates a product row and type 1 the footer, matching getItemViewType.
        if (viewType == 0) {
            return new ProductViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2130968700, viewGroup, false));
        }
        if (viewType == 1) {
            return new FooterViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2130968684, viewGroup, false));
        }
        return new ProductViewHolder(this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof ProductViewHolder) {
            ProductViewHolder holder = (ProductViewHolder) vh;
            // fit the image to the screen width, at least 500 px and at most half the screen high
            int width = this.activity.results.get(i).d_images.get(0).width;
            int height = this.activity.results.get(i).d_images.get(0).height;
            // Landscape images are first treated as square, with the height raised to the width.
            if (width > height) {
                height = width;
            }
            // Images wider than the screen take the screen width and keep their original aspect. A
            // 2000×1000 image on a 1080 px screen becomes 1080×540, which undoes the square step.
            if (width > this.activity.screenWidth) {
                width = this.activity.screenWidth;
                height = this.activity.screenWidth * this.activity.results.get(i).d_images.get(0).height / this.activity.results.get(i).d_images.get(0).width;
            }
            // Short images are scaled up to 500 px high; a 300×400 image becomes 375×500 with
            // integer division.
            if (height < 500) {
                width = width * 500 / height;
                height = 500;
            }
            // Tall images are capped at half the screen height, with the width shrunk in
            // proportion. On a 1920 px screen a 600×1200 image becomes 480×960.
            if (height > this.activity.screenHeight / 2) {
                width = width * this.activity.screenHeight / 2 / height;
                height = this.activity.screenHeight / 2;
            }
            // Only the height is set on the view. The width is used for the resize query and for
            // Glide's override size.
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.height = height;
            holder.image.setLayoutParams(layoutParams);
            // The computed width is appended to the URL as an imageView2 resize query, and the
            // downloaded source is cached on disk.
            Glide.with(MyApplication.getAppContext()).load(this.activity.results.get(i).d_images.get(0).url + ("?imageView2/2/w/" + width)).override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(holder.image);
            holder.brandText.setText(this.activity.results.get(i).brand);
            holder.nameText.setText(this.activity.results.get(i).name);
            holder.descText.setText(this.activity.results.get(i).desc_product);
            // The original price is always written first, then blanked below when the item has no
            // discount.
            holder.originalPriceText.setText("￥" + NumberFormatUtils.formatThousands(this.activity.results.get(i).price));
            // Discounted items show the discount field as the current price, with the original
            // price kept visible next to it.
            if (this.activity.results.get(i).is_discount) {
                int discount = this.activity.results.get(i).discount;
                holder.priceText.setText("￥" + NumberFormatUtils.formatThousands(discount));
                holder.originalPriceText.setVisibility(0);
            } else {
                holder.priceText.setText("￥" + NumberFormatUtils.formatThousands(this.activity.results.get(i).price));
                holder.originalPriceText.setText("");
            }
            // A domestic price of 0 hides that line.
            if (this.activity.results.get(i).domestic_price != 0) {
                holder.domesticPriceText.setVisibility(View.VISIBLE);
                holder.domesticPriceText.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(this.activity.results.get(i).domestic_price) + "】");
            } else {
                holder.domesticPriceText.setVisibility(View.GONE);
            }
            // New listeners are created on every bind, so the click handler captures the current
            // position i.
            holder.itemContainer.setOnTouchListener(new PressPositionListener(this));
            holder.itemContainer.setOnClickListener(new ItemClickListener(this, i));
            return;
        }
        if (vh instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) vh;
            // While isLoading is set both footer views are hidden. Otherwise canLoadMore chooses
            // between the spinner and the "no more" text.
            if (this.activity.isLoading) {
                footerHolder.loadingIndicator.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
            } else if (this.activity.canLoadMore) {
                footerHolder.loadingIndicator.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
            } else {
                footerHolder.loadingIndicator.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setText("没有更多单品了");
            }
        }
    }

    /**
     * Starts a ProductOpenThread carrying the retryCount value j taken at the tap and the row i.
     */
    void scheduleProductOpen(long j, int i) {
        new ProductOpenThread(this, j, i).start();
    }

    @Override
    public int getItemCount() {
        // Adds one item for the footer, so an empty results list still shows a footer row.
        return this.activity.results.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // The last position is the footer (type 1); every other position is a product (type 0).
        if (i + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    /**
     * Stores the state in the activity's itemCount and redraws the whole list.
     * ResultScrollListener passes 1 at the bottom, and LoadMoreRunnable passes 0 afterwards.
     */
    public void setFooterState(int state) {
        this.activity.itemCount = state;
        notifyDataSetChanged();
    }
}
