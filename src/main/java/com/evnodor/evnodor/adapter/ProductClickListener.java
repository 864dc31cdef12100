/*
 * Opens the product page for a cart row. The intent marks the lookup as by id and passes the
 * item's product id. It is started from the cart activity with request code 0, so the result
 * returns to that activity.
 */
package com.evnodor.evnodor.adapter;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.bean.ShoppingCartInfo;

class ProductClickListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    final ShoppingCartInfo item;

    ProductClickListener(CartAdapter cartAdapter, ShoppingCartInfo item) {
        this.cartAdapter = cartAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        intent.putExtra("type", "onlyId");
        intent.putExtra("objectId", item.product_id);
        cartAdapter.activity.startActivityForResult(intent, 0);
    }
}
