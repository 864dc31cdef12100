/*
 * Opens a new ProductActivity for one recommendation row, passing the recommended product as a
 * serializable extra.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final ProductInfoCallback holder;
    final int position;

    RecommendClickListener(ProductInfoCallback holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        // The list is read at click time, so the index refers to whatever productInfo the activity
        // holds at that moment.
        bundle.putSerializable("product", holder.activity.productInfo.recommend_products.get(position));
        intent.putExtras(bundle);
        holder.activity.startActivity(intent);
    }
}
