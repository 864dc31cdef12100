/*
 * Handles an add-to-cart reply in the same way as AddCartResponseCallback, but holds the
 * ChooseSizeActivity directly instead of reaching it through a CartInfoCallback. On code 200 the
 * returned cart_id either merges the chosen quantity into an existing local row or becomes a new
 * ShoppingCartInfo row. Either way a success toast appears, a CartChangedEvent is posted and the
 * activity finishes. Codes 400 and 422 show the server's error text, while any other code, a null
 * parse or an exception shows the failure toast and keeps the screen open.
 */
package com.evnodor.evnodor.activity;

import android.widget.Toast;

import com.evnodor.evnodor.bean.AddShoppingCartInfo;
import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import de.greenrobot.event.EventBus;

class AddCartToastCallback extends StringCallback {
    /**
     * Source of every value written to the local cart, so its shipping fields must already be set
     * when the reply arrives.
     */
    final ChooseSizeActivity activity;

    AddCartToastCallback(ChooseSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            Gson gson = new Gson();
            AddShoppingCartInfo addShoppingCartInfo = gson.fromJson(s, AddShoppingCartInfo.class);
            if (addShoppingCartInfo != null) {
                if (addShoppingCartInfo.code == 200) {
                    int isInStock = 0;
                    // Converts stock to a 0/1 flag; for example, stock 0 gives 0 and stock 5 gives
                    // 1.
                    if (activity.stock == 0) {
                        isInStock = 0;
                    } else {
                        isInStock = 1;
                    }
                    ShoppingCartDao cartDao = new ShoppingCartDao();
                    // Returns true when a local row with this cart_id existed and its quantity was
                    // increased; false leads to inserting a full row.
                    if (cartDao.addQuantity(addShoppingCartInfo.meta.cart_id, activity.quantity)) {
                        //本地存储有该记录
                        Toast.makeText(MyApplication.getAppContext(), "添加购物车成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new CartChangedEvent());
                        activity.finish();
                    } else {
                        // Booleans are stored as 0/1 ints for the ShoppingCartInfo constructor.
                        int hasTariff = activity.hasTariff ? 1 : 0;
                        int isAvailable = activity.productInfo.product.enable ? 1 : 0;
                        //本地存储没有该记录
                        ShoppingCartInfo cartInfo = new ShoppingCartInfo(activity.sourceUrl,
                                addShoppingCartInfo.meta.cart_id, activity.productId, activity.source, activity.productName,
                                activity.selectedSize, activity.brand, activity.colorName, activity.mainImageUrl,
                                activity.evnodorSku, activity.quantity, activity.price, activity.cnyFreeShipping,
                                activity.cnyFreight, isInStock, hasTariff, activity.country, isAvailable,
                                activity.productInfo.product.run_mode, activity.productInfo.product.freight_source,
                                activity.productInfo.product.supplier, activity.remark);
                        // The row is written before the event is posted, so listeners that reread
                        // the cart find it.
                        cartDao.addCartItem(cartInfo);
                        ToastUtils.showToast("添加购物车成功");
                        EventBus.getDefault().post(new CartChangedEvent());
                        activity.finish();
                    }
                } else if (addShoppingCartInfo.code == 400 || addShoppingCartInfo.code == 422) {
                    ToastUtils.showToast(addShoppingCartInfo.error);
                } else {
                    ToastUtils.showToast("添加购物车失败");
                }
            } else {
                ToastUtils.showToast("添加购物车失败");
            }
        } catch (Exception e) {
            ToastUtils.showToast("添加购物车失败");
            return;
        }
    }
}
