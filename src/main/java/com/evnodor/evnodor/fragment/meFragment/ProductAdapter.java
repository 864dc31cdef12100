/*
 * Binds CollectProdFragment's products list to rows and adds one footer row after the last
 * product. Product rows get an image height fitted to the screen, stock and price texts from the
 * product's serverData, and listeners that record the touch point and handle taps. The footer
 * reflects the fragment's empty and hasMore flags. The adapter keeps no data of its own, so
 * callers must call notifyDataSetChanged after changing the fragment's list.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.NumberFormatUtils;

/**
 * Adapter for the collected products list.
 */
class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final CollectProdFragment fragment;

	ProductAdapter(CollectProdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// Type 0 is a product row and type 1 is the loading footer, matching getItemViewType.
		if (viewType == 0) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_item, parent, false);
			holder = new ProductItemHolder(this, view);
		} else if (viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.candidate_loading_more, parent, false);
			holder = new ProductLoadingHolder(this, view);
		} else {
			holder = new ProductItemHolder(this, null);
		}
		
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ProductItemHolder) {
			ProductItemHolder displayHolder = (ProductItemHolder) holder;
			// set image size according to the image and screen size
			int width = this.fragment.products.get(position).serverData.d_images.get(0).width;
			int height = this.fragment.products.get(position).serverData.d_images.get(0).height;
			if (width > this.fragment.screenWidth) {
				width = this.fragment.screenWidth;
				height = this.fragment.screenWidth * this.fragment.products.get(position).serverData.d_images.get(0).height
						/ this.fragment.products.get(position).serverData.d_images.get(0).width;
			}
			if (height < 500) {
				if (height > 0) {
					width = width * 500 / height;
				}
				height = 500;
			}
			if (height > (this.fragment.screenHeight / 2)) {
				width = width * this.fragment.screenHeight / 2 / height;
				height = this.fragment.screenHeight / 2;
			}
			// Only the height is set on the view; the computed width is used for the image request
			// and the decode size.
			ViewGroup.LayoutParams params = displayHolder.productImage.getLayoutParams();
			params.height = height;
			displayHolder.productImage.setLayoutParams(params);
			
            // if product not enabled
            if (!this.fragment.products.get(position).serverData.enable) {
            	displayHolder.bottomLayout.setVisibility(View.VISIBLE);
            	displayHolder.topLayout.setVisibility(View.GONE);
            } else {
            	displayHolder.bottomLayout.setVisibility(View.GONE);
                // if product is sold out
                if (this.fragment.products.get(position).serverData.is_soldout) {
                	displayHolder.topLayout.setVisibility(View.VISIBLE);
                } else {
                	displayHolder.topLayout.setVisibility(View.GONE);
                }
            }
			
			// The computed width goes into the URL's imageView2 parameters, the decoded bitmap is
			// sized to width × height, and the source data is kept in the disk cache.
			Glide.with(MyApplication.getAppContext())
			.load(this.fragment.products.get(position).serverData.d_images.get(0).url + "?imageView2/2/w/" +
					width).
			override(width, height).
			diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).
			centerCrop().
			into(displayHolder.productImage);
			displayHolder.titleText.setText(this.fragment.products.get(position).serverData.brand);
			displayHolder.subtitleText.setText(this.fragment.products.get(position).serverData.name);
			
			if (TextUtils.isEmpty(this.fragment.products.get(position).serverData.desc_product)) {
				displayHolder.priceText.setVisibility(View.GONE);
			} else {
				displayHolder.priceText.setVisibility(View.VISIBLE);
				displayHolder.priceText.setText("" + this.fragment.products.get(position).serverData.desc_product.trim());
			}
			
			// if product is discount
			if (this.fragment.products.get(position).serverData.is_discount) {
				int discount = this.fragment.products.get(position).serverData.discount;
				displayHolder.tagText.setText("￥" + NumberFormatUtils.formatThousands(discount));
				displayHolder.ratingText.setText("￥" + NumberFormatUtils.formatThousands(this.fragment.products.get(position).serverData.price));
			} else {
				displayHolder.tagText.setText("￥" + NumberFormatUtils.formatThousands(this.fragment.products.get(position).serverData.price));
				displayHolder.ratingText.setText("");
			}
			
            // A domestic price of 0 hides the line.
            if (this.fragment.products.get(position).serverData.domestic_price != 0) {
            	displayHolder.salesText.setVisibility(View.VISIBLE);
            	displayHolder.salesText.setText("【国内价格:￥" +
            			NumberFormatUtils.formatThousands(this.fragment.products.get(position).serverData.domestic_price) + "】");
            } else {
            	displayHolder.salesText.setVisibility(View.GONE);
            }

        	// New listeners are attached on every bind, so the click listener always carries this
        	// row's position.
        	displayHolder.detailLayout.setOnTouchListener(new ProductTouchListener(this));
			displayHolder.detailLayout.setOnClickListener(new ProductClickListener(this, position));
		} else if (holder instanceof ProductLoadingHolder) {
			ProductLoadingHolder loadingHolder = (ProductLoadingHolder) holder;
			// empty takes precedence: an empty first page shows neither spinner nor text, even
			// when hasMore is true.
			if (this.fragment.empty) {
				loadingHolder.loadingIndicator.setVisibility(View.GONE);
				loadingHolder.loadingText.setVisibility(View.GONE);
			} else if (this.fragment.hasMore) {
				loadingHolder.loadingIndicator.setVisibility(View.VISIBLE);
				loadingHolder.loadingText.setVisibility(View.GONE);
			} else {
				loadingHolder.loadingIndicator.setVisibility(View.GONE);
				loadingHolder.loadingText.setVisibility(View.VISIBLE);
				loadingHolder.loadingText.setText("没有更多单品了");
			}
		}
	}

	@Override
	public int getItemCount() {
		// One more than the product count for the footer, so an empty list still shows one row.
		return this.fragment.products.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is the footer: with 3 products the count is 4, and position 3 returns
		// type 1.
		if ((position + 1) == getItemCount()) {
			return 1;
		} else {
			return 0;
		}
	}

	public void updateCount(int count) {
		this.fragment.productCount = count;
		notifyDataSetChanged();
	}
}
