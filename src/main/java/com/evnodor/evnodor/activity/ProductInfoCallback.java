/*
 * Fills ProductActivity from a product detail response. The JSON becomes a ProductInfo, and unless
 * its code is 500 it is stored on the activity along with its product. The buy button, tariff and
 * freight labels, brand text, size ids and six recommendation rows are then filled from it. After
 * that, the price and stock requests start and the brand products are shown, so those steps find
 * productInfo and product already set.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ProductInfo;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class ProductInfoCallback extends StringCallback {
    final ProductActivity activity;

    ProductInfoCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        parseProduct(isFromCache, s, request, response);
    }

    public void parseProduct(boolean isFromCache, String s, Request request, Response response) {
        // Any exception, e.g. a missing field or fewer than six recommendations, ends parsing,
        // is logged and skips the price and stock requests.
        try {
            Gson gson = new Gson();
            ProductInfo productInfo = gson.fromJson(s, ProductInfo.class);
            // Code 500 leaves the activity as it was. A null ProductInfo from empty input throws
            // here instead.
            if (productInfo.code != 500) {
                activity.productInfo = productInfo;
                activity.product = activity.productInfo.product;
                // A disabled product gets the greyed button and off-shelf text, and an enabled one
                // gets the normal buy style.
                if (!activity.product.enable) {
                    activity.buyButton.setText("已下架");
                    activity.buyButton.setBackgroundResource(R.drawable.product_disable);
                    activity.buyButton.setTextColor(Color.parseColor("#999999"));
                } else {
                    activity.buyButton.setText("购买");
                    activity.buyButton.setBackgroundResource(R.drawable.product_button);
                    activity.buyButton.setTextColor(Color.WHITE);
                }
                activity.sourceTitleView.setText("关税:" + activity.productInfo.source.tariff);
                activity.extraTitleView.setText("运费:" + activity.productInfo.source.desc_freight);
                // An empty source name falls back to the product's own source field.
                if (TextUtils.isEmpty(activity.productInfo.source.name)) {
                    activity.productInfo.source.name = activity.product.source;
                }
                // Without a brand introduction, the brand label is hidden instead of showing empty
                // text.
                if (TextUtils.isEmpty(activity.productInfo.brand.introduction)) {
                    activity.brandTitleView.setVisibility(View.GONE);
                } else {
                    activity.brandTitleView.setText(activity.productInfo.brand.introduction);
                }
                // Appends size ids to stringList without clearing it first, so a second call adds them
                // again.
                for (int i = 0; i < activity.productInfo.product.sizes.size(); i++) {
                    activity.stringList.add(activity.productInfo.product.sizes.get(i).id);
                }
                // Exactly six rows are filled, so detailRows and recommend_products must each hold
                // at least six entries.
                for (int i = 0; i < 6; i++) {
                    ImageView imageView = (ImageView) activity.detailRows.get(i).findViewById(R.id.home_product_image);
                    // Width is fixed at 160, and height keeps the first image's aspect ratio using
                    // integer division: a 600 wide, 800 high image gives 800*160/600 = 213. A
                    // width of 0 throws.
                    Glide.with(MyApplication.getAppContext()).load(activity.productInfo.recommend_products.get(i).d_images.get(0).url + "?imageView2/2/w/400").override(160,
                            activity.productInfo.recommend_products.get(i).d_images.get(0).height * 160 / activity.productInfo.recommend_products.get(i).d_images.get(0).width)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
                    TextView brandText = (TextView) activity.detailRows.get(i).findViewById(R.id.home_brand_name);
                    TextView priceText = (TextView) activity.detailRows.get(i).findViewById(R.id.home_price_discount);
                    brandText.setText(activity.productInfo.recommend_products.get(i).brand);
                    // A discounted recommendation shows its discount price; otherwise it shows its
                    // list price.
                    if (activity.productInfo.recommend_products.get(i).is_discount) {
                        priceText.setText("￥" + NumberFormatUtils.formatThousands(activity.productInfo.recommend_products.get(i).discount));
                    } else {
                        priceText.setText("￥" + NumberFormatUtils.formatThousands(activity.productInfo.recommend_products.get(i).price));
                    }
                    // Each row's listener keeps its own index, so a tap opens that row's
                    // recommendation.
                    activity.detailRows.get(i).setOnClickListener(new RecommendClickListener(this, i));
                }
                // These run after productInfo and product are assigned above; PriceInfoCallback
                // writes through both of those fields.
                activity.requestPriceDetail();
                activity.requestStockInfo();
                activity.showRecommendations(activity.productInfo.brand_products);
            }
        } catch (Exception e) {
            Log.e("ProductInfoCallback", "Failed to parse product info", e);
        }
    }
}
