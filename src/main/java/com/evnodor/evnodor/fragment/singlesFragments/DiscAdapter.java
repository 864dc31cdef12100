/*
 * Binds the fragment's product list to single-column product cards followed by one loading footer.
 * Adapter positions index fragment.products directly: getItemCount adds one slot for the footer,
 * and getItemViewType gives that last slot type 1. A product bind sizes the image box from the
 * product's first image, loads the image with Glide, and fills in the text and prices. It also
 * attaches listeners that record the touch point and tell single clicks from double clicks. The
 * footer's text and visibility follow the fragment's refreshMessage and firstLoad fields.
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

class DiscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final DiscFragment fragment;

    DiscAdapter(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, so one of the two branches below always assigns the
        // holder.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_product2, parent, false);
            viewHolder = new ProductViewHolder2(this, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
            viewHolder = new FooterViewHolder(this, view);
        }
        return viewHolder;
    }

    // The last position is the loading footer.
    @Override
    public int getItemViewType(int position) {
        // With an empty product list the count is 1, so position 0 is the footer and no product
        // card is bound.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder2) {
            ProductViewHolder2 viewHolder = (ProductViewHolder2) holder;

            // Sizing reads only the first image, so d_images must hold at least one entry or
            // get(0) throws.
            int width = fragment.products.get(position).serverData.d_images.get(0).width;
            int height = fragment.products.get(position).serverData.d_images.get(0).height;

            // A landscape image gets a square box here. The next step recomputes height from the
            // real ratio only if the width also exceeds the screen.
            if(width > height)
                height = width;

            // Scales the box to the screen width, keeping the image's ratio. For example, a
            // 1200x800 image on a 1080 px wide screen gives width 1080 and height 1080*800/1200 =
            // 720. With screenHeight 1920, the next two checks leave that box unchanged.
            if (width > fragment.screenWidth) {
                width = fragment.screenWidth;
                height = fragment.screenWidth * fragment.products.get(position).serverData.d_images.get(0).height / fragment.products.get(position).serverData.d_images.get(0).width;
            }

            // Grows short boxes to 500 px tall, scaling width by the same factor, with integer
            // division truncating. For example, a 400x300 image became 400x400 above, then width =
            // 500*400/400 = 500, so the box is 500x500.
            if (height < 500) {
                width = 500 * width / height;
                height = 500;
            }

            // Caps the height at half the screen and shrinks the width by the same factor.
            // Multiplying before dividing keeps the truncation loss small.
            if (height > fragment.screenHeight/2) {
                width = width * fragment.screenHeight / 2 / height;
                height = fragment.screenHeight / 2;
            }

            // The params object is changed in place and set back, so the view re-lays out with the
            // computed box.
            ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
            params.height = height;
            params.width = width;

            viewHolder.image.setLayoutParams(params);

            // The URL query carries the computed width, and override decodes the image to exactly
            // the box. SOURCE keeps the downloaded original in the disk cache, and centerCrop
            // fills the box by cropping.
            Glide.with(MyApplication.getAppContext())
                    .load(fragment.products.get(position).serverData.d_images.get(0).url + "?imageView2/2/w/" + width)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(viewHolder.image);
            viewHolder.brand.setText(fragment.products.get(position).serverData.brand);
            viewHolder.name.setText(fragment.products.get(position).serverData.name);
            // An empty or null description clears the text, so a recycled holder does not keep
            // showing the previous product's description.
            if (TextUtils.isEmpty(fragment.products.get(position).serverData.desc_product)) {
                viewHolder.description.setText("");
            } else {
                viewHolder.description.setText("" + fragment.products.get(position).serverData.desc_product.trim());
            }

            // With a discount, the main price shows the discount value and the second view shows
            // the list price. Without one, the second view's text is cleared.
            if (fragment.products.get(position).serverData.is_discount) {
                int discount = fragment.products.get(position).serverData.discount;
                viewHolder.priceView.setText("￥" + NumberFormatUtils.formatThousands(discount));
                viewHolder.originalPriceView.setText("￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.price));
            } else {
                viewHolder.priceView.setText("￥" + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.price));
                viewHolder.originalPriceView.setText("");
            }

            // A domestic price of 0 hides the whole line.
            if (fragment.products.get(position).serverData.domestic_price != 0) {
                viewHolder.domesticPriceView.setText("【国内价格: ¥ " + NumberFormatUtils.formatThousands(fragment.products.get(position).serverData.domestic_price) + "】");
                viewHolder.domesticPriceView.setVisibility(View.VISIBLE);
            } else
                viewHolder.domesticPriceView.setVisibility(View.GONE);

            // Fresh listeners are made on every bind, and the click listener keeps the position as
            // it was at bind time.
            viewHolder.container.setOnTouchListener(new ItemTouchPositionListener(this));
            viewHolder.container.setOnClickListener(new ItemDoubleClickListener(this, position));

        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The cast requires a StaggeredGridLayoutManager on the list. setFullSpan makes the
            // footer stretch across every column, and the step is skipped when no params are set.
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) viewHolder.loadingView.getLayoutParams();

            if (layoutParams1 != null) {
                layoutParams1.setFullSpan(true);
            }

            // State 0 means idle and 1 means loading more. Any other value leaves the footer as it
            // was last bound. In state 0 the footer is hidden only once firstLoad is false;
            // otherwise its visibility is left unchanged.
            switch (fragment.refreshMessage) {
                case 0:
                    viewHolder.loadingText.setText("上拉加载更多...");
                    if (!fragment.firstLoad)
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
