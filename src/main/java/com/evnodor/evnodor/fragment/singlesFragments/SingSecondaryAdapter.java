/*
 * Shows fragment.products as compact product cards, each image sized against half the screen
 * width, followed by one footer row. The footer's text and visibility follow fragment.pageIndex
 * and hasMore, and every bound card gets fresh touch and click listeners.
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

/**
 * Unlike SingPrimaryAdapter, it shows no description, skips the square starting box and writes
 * only the image height to the view.
 */
class SingSecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 关联的fragment
    final SingFragment fragment;

    SingSecondaryAdapter(SingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 根据viewType加载item或底部加载提示
        switch (viewType) {
            // 每个产品加载为一个item
            case 0:
                View shotView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_single_recycler_secondary, parent, false);
                holder = new SecondaryProductViewHolder(this, shotView);
                break;

            // 底部提示文字
            case 1:
                View loadMoreView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_load_more_recycler, parent, false);
                holder = new SecondaryLoadMoreViewHolder(this, loadMoreView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // 如果是最后一个item，则viewType=1，显示加载提示文字
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 如果holder属于产品，则加载产品数据，否则添加底部提示文字
        if (holder instanceof SecondaryProductViewHolder) {
            SecondaryProductViewHolder viewHolder = (SecondaryProductViewHolder) holder;

            // 根据产品图片的尺寸调整展示尺寸，保证产品图完整展示
            int imageWidth = fragment.products.get(position).serverData.d_images.get(0).width;
            int imageHeight = fragment.products.get(position).serverData.d_images.get(0).height;

            // On a 1080-wide screen, an 800x600 image is scaled by its ratio to 540x405.
            if (imageWidth > fragment.screenWidth / 2) {
                imageHeight = fragment.screenWidth / 2 * fragment.products.get(position).serverData.d_images.get(0).height / fragment.products.get(position).serverData.d_images.get(0).width;
                imageWidth = fragment.screenWidth / 2;
            }

            // 540x405 grows in proportion to 666x500, with the width truncated by integer
            // division.
            if (imageHeight < 500) {
                imageWidth = 500 * imageWidth / imageHeight;
                imageHeight = 500;
            }

            // On a 1920-high screen the cap is 960, so 666x500 passes unchanged.
            if (imageHeight > fragment.screenHeight / 2) {
                imageWidth = imageWidth * fragment.screenHeight / 2 / imageHeight;
                imageHeight = fragment.screenHeight / 2;
            }

            // 产品图
            ViewGroup.LayoutParams imageParams = viewHolder.productImage.getLayoutParams();
            // The view's width comes from its layout; the computed width only shapes the image
            // request.
            imageParams.height = imageHeight;
            viewHolder.productImage.setLayoutParams(imageParams);
            // The URL carries the computed width as query text, and the bitmap is decoded 14
            // narrower, here 652x500, then center-cropped; the original download is disk-cached.
            Glide.with(MyApplication.getAppContext())
                    .load(fragment.products.get(position).serverData.d_images.get(0).url + "?imageView2/2/w/" + imageWidth)
                    .override(imageWidth - 14, imageHeight)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(viewHolder.productImage);

            viewHolder.brandText.setText(fragment.products.get(position).serverData.brand);
            viewHolder.nameText.setText(fragment.products.get(position).serverData.name);

            viewHolder.tagText.setVisibility(View.GONE);
            viewHolder.priceText.setText("￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.price));
            // A domestic price of 0 hides the line; visibility is set both ways so recycled cards
            // show no stale price.
            if (fragment.products.get(position).serverData.domestic_price != 0) {
                viewHolder.domesticPriceText.setVisibility(View.VISIBLE);
                viewHolder.domesticPriceText.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.domestic_price) + "】");
            } else {
                viewHolder.domesticPriceText.setVisibility(View.GONE);
            }

            viewHolder.cardLayout.setOnTouchListener(new SecondaryRawTouchListener(this));
            // The click listener keeps this bind's position, which later indexes products to open
            // or collect the item.
            viewHolder.cardLayout.setOnClickListener(new SecondaryDoubleClickListener(this, position));
        } else if (holder instanceof SecondaryLoadMoreViewHolder) {
            SecondaryLoadMoreViewHolder loadMoreViewHolder = (SecondaryLoadMoreViewHolder) holder;
            // 这个view要铺满全屏，设置view所占的列数
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) loadMoreViewHolder.loadingContainer.getLayoutParams();

            // 为真的时候铺满全屏
            if (layoutParams != null) {
                // The cast requires StaggeredGridLayoutManager params; full span lays the footer
                // across all columns.
                layoutParams.setFullSpan(true);
            }

            // pageIndex 0 shows the pull-up hint and shows or hides the footer by hasMore, 1 shows
            // the loading message, and any other value leaves the footer as it was.
            switch (fragment.pageIndex) {
                // 没有正在加载
                case 0:
                    loadMoreViewHolder.loadingText.setText("上拉加载更多...");
                    if (!fragment.hasMore) {
                        loadMoreViewHolder.loadingContainer.setVisibility(View.GONE);
                    } else {
                        loadMoreViewHolder.loadingContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1:
                    loadMoreViewHolder.loadingText.setText("正在加载更多数据...");
                    loadMoreViewHolder.loadingContainer.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the product count, for the footer.
        return fragment.products.size() + 1;
    }


}
