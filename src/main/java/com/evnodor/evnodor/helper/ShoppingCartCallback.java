/*
 * Handles the shopping-cart HTTP response by parsing it with Gson into GetShoppingCartInfo. When
 * code is 200 and carts is non-empty, it clears the local cart and starts one background
 * product-source query per item. Each query is finished by a ProductSourceCallback, which stores
 * the item and posts CartChangedEvent, so the local cart fills item by item in whatever order the
 * queries return. Every other outcome, a parse failure included, posts CartChangedEvent at once.
 */
package com.evnodor.evnodor.helper;

import okhttp3.Request;
import okhttp3.Response;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.evnodor.evnodor.bean.GetShoppingCartInfo;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import de.greenrobot.event.EventBus;

final class ShoppingCartCallback extends StringCallback {
    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        handleResponse(isFromCache, s, request, response);
    }

    public void handleResponse(boolean isFromCache, String s, Request request, Response response){
        try {
            Gson gson = new Gson();
            // A null or empty body makes Gson return null, and the NullPointerException on the
            // next line reaches the outer catch.
            final GetShoppingCartInfo shoppingCartInfo = gson.fromJson(s, GetShoppingCartInfo.class);

            if(shoppingCartInfo.code == 200){
                if(shoppingCartInfo.meta != null) {
                    if(shoppingCartInfo.meta.carts != null){
                        if(shoppingCartInfo.meta.carts.size() > 0){
                            //首先清空本地的购物车项
                            new ShoppingCartDao().clearCart();

                            // The local cart has just been cleared, so it stays empty until the
                            // queries return; a listener that reloads in the meantime sees no
                            // items.
                            for(int i =0; i < shoppingCartInfo.meta.carts.size(); i++){

                                // An exception for one item, such as a null product, skips only
                                // that item: no query starts and no event is posted for it.
                                try {
                                    int inStock;
                                    if(shoppingCartInfo.meta.carts.get(i).is_soldout){
                                        inStock = 0;
                                    } else {
                                        inStock = 1;
                                    }
                                    int enable;
                                    if(shoppingCartInfo.meta.carts.get(i).product.enable){
                                        enable = 1;
                                    } else {
                                        enable = 0;
                                    }
                                    int activePrice;
                                    // With is_discount true, price 300 and discount 250, the
                                    // active price stored is 250.
                                    if(shoppingCartInfo.meta.carts.get(i).product.is_discount){
                                        activePrice = shoppingCartInfo.meta.carts.get(i).product.discount;
                                    } else {
                                        activePrice = shoppingCartInfo.meta.carts.get(i).product.price;
                                    }

                                    //获取货源信息
                                    AVQuery<AVObject> query = new AVQuery<>("EvnodorProductSources");
                                    // Matches the source records whose name equals the product's
                                    // source field.
                                    query.whereEqualTo("name", shoppingCartInfo.meta.carts.get(i).product.source);

                                    // Final copies let each loop iteration pass its own values;
                                    // index is used later to re-read carts[index] from the shared
                                    // parsed object.
                                    final int price = activePrice;
                                    final int enabled = enable;
                                    final int availableInstock = inStock;
                                    final int index = i;

                                    query.findInBackground(new ProductSourceCallback(this, shoppingCartInfo, index, price, availableInstock, enabled));
                                } catch (Exception e) {

                                }
                            }
                        } else {

                            //通知购物车信息变更
                            EventBus.getDefault().post(new CartChangedEvent());
                        }

                    } else {
                        //通知购物车信息变更
                        EventBus.getDefault().post(new CartChangedEvent());
                    }
                } else {
                    //通知购物车信息变更
                    EventBus.getDefault().post(new CartChangedEvent());
                }
            } else {
                //通知购物车信息变更
                EventBus.getDefault().post(new CartChangedEvent());
            }
        } catch (Exception e){
            //通知购物车信息变更
            EventBus.getDefault().post(new CartChangedEvent());
        }
    }
}
