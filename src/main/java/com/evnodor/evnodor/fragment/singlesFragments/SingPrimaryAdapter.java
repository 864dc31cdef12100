/*
 * Shows fragment.products as product cards followed by one footer row. The last position maps to
 * view type 1, the footer, and every other position maps to a card whose image box is derived from
 * the first image's size and the screen size. Binding a card attaches one listener that records
 * touch coordinates and one that tells single taps from double taps; the footer's text follows
 * fragment.pageIndex.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

// recyclerView适配器
class SingPrimaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 关联的fragment
    final SingFragment fragment;

    SingPrimaryAdapter(SingFragment fragment) {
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
                        .inflate(R.layout.item_single_recycler, parent, false);
                holder = new ProductViewHolder(this, shotView);
                break;

            // 底部提示文字
            case 1:
                View loadMoreView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_load_more_recycler, parent, false);
                holder = new LoadMoreViewHolder(this, loadMoreView);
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
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;

            // 根据产品图片的尺寸调整展示尺寸，保证产品图完整展示
            int imageWidth = fragment.products.get(position).serverData.d_images.get(0).width;
            int imageHeight = fragment.products.get(position).serverData.d_images.get(0).height;

            // The box starts square on the longer edge, so 400x300 becomes 400x400.
            imageHeight = imageWidth > imageHeight ? imageWidth : imageHeight;

            // On a 1080-wide screen, a 2000x1000 image is scaled by its real ratio to 1080x540.
            if (imageWidth > fragment.screenWidth) {
                imageHeight = fragment.screenWidth * fragment.products.get(position).serverData.d_images.get(0).height / fragment.products.get(position).serverData.d_images.get(0).width;
                imageWidth = fragment.screenWidth;
            }

            // Short boxes grow in proportion to height 500, so 400x400 becomes 500x500.
            if (imageHeight < 500) {
                imageWidth = 500 * imageWidth / imageHeight;
                imageHeight = 500;
            }

            // Height is capped at half the screen: on 1080x1920, a 1200x1200 image becomes
            // 1080x1080 above and 960x960 here.
            if (imageHeight > fragment.screenHeight / 2) {
                imageWidth = imageWidth * fragment.screenHeight / 2 / imageHeight;
                imageHeight = fragment.screenHeight / 2;
            }

            // 产品图
            ViewGroup.LayoutParams imageParams = viewHolder.productImage.getLayoutParams();
            imageParams.height = imageHeight;
            imageParams.width = imageWidth;
            viewHolder.productImage.setLayoutParams(imageParams);
            // The computed width is appended to the image URL as query text, and override decodes
            // the image to the same box; the original download is kept in the disk cache.
            Glide.with(MyApplication.getAppContext())
                    .load(fragment.products.get(position).serverData.d_images.get(0).url + "?imageView2/2/w/" + imageWidth)
                    .override(imageWidth, imageHeight)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(viewHolder.productImage);

            viewHolder.brandText.setText(fragment.products.get(position).serverData.brand);
            viewHolder.nameText.setText(fragment.products.get(position).serverData.name);

            // 如果有产品描述则显示
            if (!TextUtils.isEmpty(fragment.products.get(position).serverData.desc_product)) {
                // Both branches set the text, so a recycled holder never keeps the previous
                // description.
                viewHolder.descText.setText("" + fragment.products.get(position).serverData.desc_product.trim());
            } else {
                viewHolder.descText.setText("");
            }

            viewHolder.tagText.setVisibility(View.GONE);
            viewHolder.priceText.setText("￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.price));
            // A domestic price of 0 hides the line; visibility is set both ways for the same
            // reason.
            if (fragment.products.get(position).serverData.domestic_price != 0) {
                viewHolder.domesticPriceText.setVisibility(View.VISIBLE);
                viewHolder.domesticPriceText.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.domestic_price) + "】");
            } else {
                viewHolder.domesticPriceText.setVisibility(View.GONE);
            }

            viewHolder.cardLayout.setOnTouchListener(new RawTouchListener(this));
            // Listeners are replaced on each bind, and the click listener keeps this bind's
            // position to index products later.
            viewHolder.cardLayout.setOnClickListener(new DoubleClickListener(this, position));
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // 这个view要铺满全屏，设置view所占的列数
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) loadMoreViewHolder.loadingContainer.getLayoutParams();

            // 为真的时候铺满全屏
            if (layoutParams != null) {
                // The cast requires StaggeredGridLayoutManager params; full span stretches the
                // footer across all columns.
                layoutParams.setFullSpan(true);
            }

            // Case 0 can hide the container but never shows it, so once hidden on this holder it
            // stays hidden until a bind sees pageIndex 1. Any other value changes nothing.
            switch (fragment.pageIndex) {
                // 没有正在加载
                case 0:
                    loadMoreViewHolder.loadingText.setText("上拉加载更多...");
                    if (!fragment.hasMore) {
                        loadMoreViewHolder.loadingContainer.setVisibility(View.GONE);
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
        // An empty list still yields one row, the footer.
        return fragment.products.size() + 1;
    }


}
