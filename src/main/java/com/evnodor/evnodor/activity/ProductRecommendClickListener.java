/*
 * Opens ProductActivity for one recommended product. It looks the product up by index in the
 * parent callback's productInfo.recommend_products at tap time and passes it as the "product"
 * extra.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ProductRecommendClickListener implements View.OnClickListener {
    final ProductInfoCallback2 parent;
    final int index;

    ProductRecommendClickListener(ProductInfoCallback2 productInfoCallback2, int i) {
        this.parent = productInfoCallback2;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        // The lookup happens on each tap, so if productInfo is replaced, the same index then
        // refers to the new list.
        bundle.putSerializable("product", parent.activity.productInfo.recommend_products.get(index));
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
    }
}
