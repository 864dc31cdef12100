/*
 * Feeds a two-column staggered grid with one header card followed by one card per product of the
 * activity held in SingleViewpagerActivity. Once setHeaderLayout has run, position 0 is the header
 * and every later position p shows products[p - 1], so the item count is the product count plus
 * one. Binding reads activity.activityInfo directly, so that field must be filled before the
 * adapter is attached. The header gets DescriptionLineCounter and DescriptionToggleListener. Each
 * product card gets TouchPositionListener, which stores the touch point, and
 * ProductClickListener2, which opens or collects the product.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.helper.NumberFormatUtils;

public class ActivityAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout resource inflated for view type 0; it is set only through setHeaderLayout.
     */
    private int layoutId;

    /**
     * A value of 1 makes position 0 render as the header; it stays 0 until setHeaderLayout is
     * called.
     */
    private int headerState;

    private boolean headerVisible;

    final SingleViewpagerActivity activity;

    public ActivityAdapter(SingleViewpagerActivity activity) {
        this.activity = activity;
    }

    public void setHeaderLayout(int layoutId) {
        this.layoutId = layoutId;
        headerState = 1;
        headerVisible = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types come from getItemViewType, which returns only 0 or 1, so each type it
        // produces gets a holder here.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                holder = new ActivityHeaderHolder(activity, view);
                break;
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card_item, parent, false);
                holder = new ProductItemHolder(activity, view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:

                ActivityHeaderHolder headerViewHolder = (ActivityHeaderHolder) holder;
                headerViewHolder.descriptionText.setText(activity.activityInfo.meta.activity.description);
                headerViewHolder.titleText.setText(activity.activityInfo.meta.activity.description);
                // The line count is known only after layout, so it is read from a global layout
                // listener and not at bind time.
                headerViewHolder.titleText.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLineCounter(this, headerViewHolder));
                headerViewHolder.toggleIcon.setOnClickListener(new DescriptionToggleListener(this, headerViewHolder));
                Glide.with(MyApplication.getAppContext())
                        .load(activity.activityInfo.meta.activity.cover_image + "?imageView2/2/w/750")
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headerViewHolder.coverImage);
                // The header spans both columns of the staggered grid; null params are skipped.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) ((ActivityHeaderHolder) holder).container.getLayoutParams();
                if (params != null) {
                    params.setFullSpan(true);
                }
                break;
            case 1:
                // Subtract one to skip the header at position 0.
                ServerData product = activity.activityInfo.meta.activity.products.get(position - 1);
                ProductItemHolder productHolder = (ProductItemHolder) holder;
                // The slot size is derived from the first image in three clamps. For a 300x200
                // image on a 1080x1920 screen, height 200 is under 500, so width becomes
                // 300*500/200 = 750 and height 500. Height 500 is not above 1920/2 = 960. Width
                // 750 exceeds 1080/2 = 540, so width becomes 540 and height is recomputed from the
                // original ratio: 540*200/300 = 360. Integer division truncates at each step.
                int pWidth = product.d_images.get(0).width;
                int pHeight = product.d_images.get(0).height;

                if (pHeight < 500) {
                    pWidth = pWidth * 500 / pHeight;
                    pHeight = 500;
                }

                // Caps height at half the screen and scales width by the same ratio.
                if (pHeight > activity.screenHeight / 2) {
                    pWidth = pWidth * activity.screenHeight / 2 / pHeight;
                    pHeight = activity.screenHeight / 2;
                }

                // This clamp uses the original image dimensions, so the final height can fall back
                // below 500.
                if (pWidth > activity.screenWidth / 2) {
                    pWidth = activity.screenWidth / 2;
                    pHeight = activity.screenWidth / 2 * product.d_images.get(0).height / product.d_images.get(0).width;
                }

                ViewGroup.LayoutParams layoutParams = productHolder.productImage.getLayoutParams();
                // Only the height is fixed here; the width comes from the card's own layout.
                layoutParams.height = pHeight;
                productHolder.productImage.setLayoutParams(layoutParams);
                // The computed width goes into the URL suffix and into override, so the decoded
                // bitmap matches the slot size.
                Glide.with(MyApplication.getAppContext()).load(product.d_images.get(0).url + "?imageView2/2/w/" + pWidth)
                        .override(pWidth, pHeight).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(productHolder.productImage);

                productHolder.brandText.setText(product.brand);
                productHolder.nameText.setText(product.name);
                productHolder.priceText.setText("￥" + NumberFormatUtils.formatThousands(product.price));
                // With a discount, discount is shown in originalPriceText and price in priceText.
                // Without one, price alone appears in originalPriceText and priceText is cleared,
                // overriding the text set just above.
                if (product.is_discount) {
                    int oPrice = product.discount;
                    productHolder.originalPriceText.setText("￥" + NumberFormatUtils.formatThousands(oPrice));
                    productHolder.priceText.setText("￥" + NumberFormatUtils.formatThousands(product.price));
                } else {
                    productHolder.originalPriceText.setText("￥" + NumberFormatUtils.formatThousands(product.price));
                    productHolder.priceText.setText("");
                }
                // Zero means there is no domestic price. The row is hidden so a recycled card does
                // not keep an old value.
                if (product.domestic_price != 0) {
                    productHolder.domesticPriceText.setVisibility(View.VISIBLE);
                    productHolder.domesticPriceText.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(product.domestic_price) + "】");
                } else {
                    productHolder.domesticPriceText.setVisibility(View.GONE);
                }
                // The touch listener returns false, so the click still reaches the click listener,
                // which can use the coordinates stored on touch.
                productHolder.container.setOnTouchListener(new TouchPositionListener(this));
                productHolder.container.setOnClickListener(new ProductClickListener2(this, position, product));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // If setHeaderLayout was never called, every position is typed as a product.
        if (headerState == 1 && position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return activity.activityInfo.meta.activity.products.size() + 1;
    }

}
