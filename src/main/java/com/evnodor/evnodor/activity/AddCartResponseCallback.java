/*
 * Handles the server's reply to the add-to-cart POST that CartInfoCallback sends. It reads every
 * product, price and shipping value from the ChooseSizeActivity reached through parent.activity.
 * On code 200 it either raises the quantity of a cart row already stored locally under the
 * returned cart_id, or inserts a new row built from the activity's fields. Both of those branches
 * show a success toast, post a CartChangedEvent and close the activity. Codes 400 and 422 show the
 * server's own error text, and other outcomes show a generic failure toast and leave the activity
 * open.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.bean.AddShoppingCartInfo;
import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import de.greenrobot.event.EventBus;

class AddCartResponseCallback extends StringCallback {
    /**
     * Gives access to the activity, including the freight, tariff and country fields that
     * CartInfoCallback set just before posting.
     */
    final CartInfoCallback parent;

    AddCartResponseCallback(CartInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            Gson gson = new Gson();
            AddShoppingCartInfo addShoppingCartInfo = gson.fromJson(s, AddShoppingCartInfo.class);
            if (addShoppingCartInfo != null) {
                if (addShoppingCartInfo.code == 200) {
                    int isInStock = 0;
                    // A stock of 0 maps to flag 0, and any other value maps to 1; for example,
                    // stock 3 stores 1.
                    if (parent.activity.stock == 0) {
                        isInStock = 0;
                    } else {
                        isInStock = 1;
                    }
                    ShoppingCartDao cartDao = new ShoppingCartDao();
                    // addQuantity returns true when a local row already matched this cart_id, so
                    // the insert below runs only for a cart entry the device has not stored yet.
                    if (cartDao.addQuantity(addShoppingCartInfo.meta.cart_id, parent.activity.quantity)) {
                        //本地存储有该记录
                        ToastUtils.showToast("添加购物车成功");
                        // Posted after the local store has changed, so subscribers that reload the
                        // cart see the updated row.
                        EventBus.getDefault().post(new CartChangedEvent());
                        parent.activity.finish();
                    } else {
                        // Booleans become 0/1 ints because that is what the ShoppingCartInfo
                        // constructor takes.
                        int hasTariff = parent.activity.hasTariff ? 1 : 0;
                        int isAvailable = parent.activity.productInfo.product.enable ? 1 : 0;
                        //本地存储没有该记录
                        ShoppingCartInfo cartInfo = new ShoppingCartInfo(parent.activity.sourceUrl,
                                addShoppingCartInfo.meta.cart_id, parent.activity.productId, parent.activity.source, parent.activity.productName,
                                parent.activity.selectedSize, parent.activity.brand, parent.activity.colorName, parent.activity.mainImageUrl,
                                parent.activity.evnodorSku, parent.activity.quantity, parent.activity.price, parent.activity.cnyFreeShipping,
                                parent.activity.cnyFreight, isInStock, hasTariff, parent.activity.country, isAvailable,
                                parent.activity.productInfo.product.run_mode, parent.activity.productInfo.product.freight_source,
                                parent.activity.productInfo.product.supplier, parent.activity.remark);
                        cartDao.addCartItem(cartInfo);
                        ToastUtils.showToast("添加购物车成功");
                        EventBus.getDefault().post(new CartChangedEvent());
                        parent.activity.finish();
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
