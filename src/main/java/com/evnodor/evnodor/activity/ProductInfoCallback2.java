/*
 * Parses the product-detail JSON into ProductInfo with Gson and binds it onto ProductActivity. It
 * sets the buy button state, the tariff and freight lines, the size ids, up to six recommendation
 * rows, the favourite icon, the cart count, the prices and the images. Last, it asks the activity
 * to load price detail, stock and brand products. The productInfo and product fields set here are
 * later read by ProductRecommendClickListener and the share customizer.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ProductInfo;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class ProductInfoCallback2 extends StringCallback {
    final ProductActivity activity;

    ProductInfoCallback2(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onResponse(boolean z, String obj, okhttp3.Request request, okhttp3.Response response) {
        bindProduct(z, obj, request, response);
    }

    public void bindProduct(boolean z, String str, okhttp3.Request request, okhttp3.Response response) {
        // Any exception, such as a missing field, ends binding at that point and is logged.
        // Views bound before it keep their new values.
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, so nothing is bound; a body that is not valid
            // JSON throws and lands in the catch.
            activity.productInfo = gson.fromJson(str, ProductInfo.class);
            if (activity.productInfo != null) {
                activity.product = activity.productInfo.product;
                // The analytics event is sent only when both id and name are present, labelled as
                // id, then "_", then name.
                if (!(activity.product.id == null || activity.product.name == null)) {
                    AVAnalytics.onEvent(MyApplication.getAppContext(), "查看单品", activity.product.id + "_" + activity.product.name);
                }
                // A disabled product gets the offline background with grey text. An enabled one
                // gets the buy background with text colour -1, which is opaque white.
                if (!activity.product.enable) {
                    activity.buyButton.setText("\u5df2\u4e0b\u67b6");
                    activity.buyButton.setBackgroundResource(R.drawable.bg_product_offline);
                    activity.buyButton.setTextColor(Color.parseColor("#999999"));
                } else {
                    activity.buyButton.setText("\u8d2d\u4e70");
                    activity.buyButton.setBackgroundResource(R.drawable.bg_product_buy);
                    activity.buyButton.setTextColor(-1);
                }
                activity.sourceTitleView.setText("\u5173\u7a0e:" + activity.productInfo.source.tariff);
                activity.extraTitleView.setText("\u8fd0\u8d39:" + activity.productInfo.source.desc_freight);
                activity.sourceView.setText(activity.productInfo.source.name);
                activity.brandTitleView.setText(activity.productInfo.brand.introduction);
                // stringList is appended to, not cleared, so a second response adds the same size ids
                // again.
                for (int i = 0; i < activity.productInfo.product.sizes.size(); i++) {
                    activity.stringList.add(activity.product.sizes.get(i).id);
                }
                // Up to six recommendation rows are filled, one per recommended product.
                // detailRows needs at least six entries, and each product needs at least one
                // d_images entry.
                int i2 = 0;
                while (i2 < 6 && i2 < activity.productInfo.recommend_products.size()) {
                    ImageView imageView = (ImageView) activity.detailRows.get(i2).findViewById(R.id.detail_image);
                    // The target height keeps the first image's aspect ratio at a width of 160.
                    // For example, a 400 by 600 image gives 600 * 160 / 400 = 240. Integer
                    // division truncates, and a width of 0 throws ArithmeticException.
                    Glide.with(MyApplication.getAppContext())
                            .load(activity.productInfo.recommend_products.get(i2).d_images.get(0).url + "?imageView2/2/w/400")
                            .override(160, activity.productInfo.recommend_products.get(i2).d_images.get(0).height * 160
                                    / activity.productInfo.recommend_products.get(i2).d_images.get(0).width)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
                    TextView textView = (TextView) activity.detailRows.get(i2).findViewById(R.id.detail_brand);
                    TextView textView2 = (TextView) activity.detailRows.get(i2).findViewById(R.id.detail_price);
                    textView.setText(activity.productInfo.recommend_products.get(i2).brand);
                    // The price gets a fullwidth yen sign and is formatted by
                    // NumberFormatUtils.formatThousands.
                    textView2.setText("\uffe5" + NumberFormatUtils.formatThousands(activity.productInfo.recommend_products.get(i2).price));
                    // Each listener keeps its row index, so a tap opens the recommended product at
                    // the same position in recommend_products.
                    activity.detailRows.get(i2).setOnClickListener(new ProductRecommendClickListener(this, i2));
                    i2++;
                }
                // The favourite icon shows whether likeStorage holds productId as collected.
                if (activity.likeStorage.isCollected(activity.productId)) {
                    activity.favoriteButton.setImageResource(R.drawable.ic_product_favorited);
                } else {
                    activity.favoriteButton.setImageResource(R.drawable.ic_product_favor);
                }
                // The cart count is read from a new ShoppingCartDao on every bind.
                activity.cartCountView.setText(new StringBuilder(String.valueOf(new ShoppingCartDao().getCartCount())).toString());
                activity.brandView.setText(activity.product.brand);
                activity.nameView.setText(activity.product.name);
                activity.brandTextView.setText(activity.product.brand);
                activity.sourceView.setText(activity.productInfo.source.name);
                activity.descView.setText(activity.product.desc_product == null ? "" : activity.product.desc_product.trim());
                activity.originalPriceView.setText("\uffe5" + NumberFormatUtils.formatThousands(activity.product.price));
                // With a discount, the original price shows next to the discounted one. Without
                // one, the original view is hidden and the regular price goes in the discount
                // view; this branch never makes the original view visible again.
                if (activity.product.is_discount) {
                    activity.discountPriceView.setText("\uffe5" + NumberFormatUtils.formatThousands(activity.product.discount));
                } else {
                    activity.originalPriceView.setVisibility(8);
                    activity.discountPriceView.setText("\uffe5" + NumberFormatUtils.formatThousands(activity.product.price));
                }
                // A domestic price of 0 hides the line. Any other value makes it visible (0 is
                // View.VISIBLE) inside the bracketed label.
                if (activity.product.domestic_price != 0) {
                    activity.domesticPriceView.setVisibility(0);
                    activity.domesticPriceView.setText("\u3010\u56fd\u5185\u4ef7\u683c:\uffe5"
                            + NumberFormatUtils.formatThousands(activity.product.domestic_price) + "\u3011");
                } else {
                    activity.domesticPriceView.setVisibility(8);
                }
                // These follow-up calls run only after every view above is bound; an exception
                // earlier skips them too.
                activity.showImages(activity.product.d_images);
                activity.requestPriceDetail();
                activity.requestStockInfo();
                activity.showRecommendations(activity.productInfo.brand_products);
            }
        } catch (Exception e) {
            Log.e("ProductInfoCallback2", "Failed to bind product detail", e);
        }
    }
}
