/*
 * Opens a new ProductActivity for one product by putting its ServerData into the intent extras
 * under the key "product", then launching it from the current activity.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.bean.ServerData;

class ProductItemClickListener implements View.OnClickListener {
    final ProductActivity activity;
    final ServerData product;

    ProductItemClickListener(ProductActivity productActivity, ServerData serverData) {
        this.activity = productActivity;
        product = serverData;
    }

    @Override
    public void onClick(View view) {
        // The intent names its target with the application context, but the activity starts it, so
        // it joins the activity's task.
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
