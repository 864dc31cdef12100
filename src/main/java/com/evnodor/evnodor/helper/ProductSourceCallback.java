/*
 * Completes one cart item after the product-source query that ShoppingCartCallback starts for it.
 * It takes the first matching source record and reads its shipping fields and tariff flag. These
 * are merged with the cart entry at index and with the price, stock and enabled values computed
 * earlier into a ShoppingCartInfo, stored through ShoppingCartDao. CartChangedEvent is posted
 * after a new row is stored, and also on a query error, an empty result or any exception; only a
 * cart_id that is already stored posts nothing.
 */
package com.evnodor.evnodor.helper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.GetShoppingCartInfo;
import com.evnodor.evnodor.bean.ProductInfo;
import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

class ProductSourceCallback extends FindCallback<AVObject> {
    final ShoppingCartCallback owner;
    final GetShoppingCartInfo cartInfo;
    final int index, price, inStock, enabled;

    ProductSourceCallback(ShoppingCartCallback owner, GetShoppingCartInfo cartInfo, int index, int price, int inStock, int enabled) {
        this.owner = owner;
        this.cartInfo = cartInfo;
        this.index = index;
        this.price = price;
        this.inStock = inStock;
        this.enabled = enabled;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException avException) {
        try {
            if(avException != null || avObjects == null || avObjects.size() == 0){
                //通知购物车信息变更
                EventBus.getDefault().post(new CartChangedEvent());
                return;
            }
            if(avObjects != null){
                if(avObjects.size() > 0){
                    // The record's toString output is parsed as JSON and its serverData object is
                    // mapped onto ProductInfo.Source; a missing key throws and falls through to
                    // the catch.
                    String getObjectString = avObjects.get(0).toString();
                    JSONObject reader = new JSONObject(getObjectString);
                    JSONObject getSourceData = reader.getJSONObject("serverData");
                    Gson gson1 = new Gson();
                    ProductInfo.Source sourceData =
                            gson1.fromJson(getSourceData.toString(), ProductInfo.Source.class);

                    // cny_freight and cny_free_shipping are passed by position into
                    // ShoppingCartInfo below, so the argument order there decides which field each
                    // one fills.
                    int overweightThreshold = sourceData.cny_freight;
                    int freeDelivery = sourceData.cny_free_shipping;
                    int needTax;
                    // has_tariff becomes 1 or 0 to fit an int argument.
                    if(sourceData.has_tariff){
                        needTax = 1;
                    } else {
                        needTax = 0;
                    }

                    // Every value comes from carts[index]; an empty d_images list, or a null
                    // product, color or meta, throws and ends in the catch with a
                    // CartChangedEvent.
                    ShoppingCartInfo shoppingCartInfo = new ShoppingCartInfo(
                            cartInfo.meta.carts.get(index).product.d_source_url,
                            cartInfo.meta.carts.get(index).cart_id,
                            cartInfo.meta.carts.get(index).product.id,
                            cartInfo.meta.carts.get(index).product.source,
                            cartInfo.meta.carts.get(index).product.name,
                            cartInfo.meta.carts.get(index).size,
                            cartInfo.meta.carts.get(index).product.brand,
                            cartInfo.meta.carts.get(index).product.color.name,
                            cartInfo.meta.carts.get(index).product.d_images.get(0).url,
                            cartInfo.meta.carts.get(index).product.evnodor_sku,
                            cartInfo.meta.carts.get(index).quantity,
                            price,
                            freeDelivery,
                            overweightThreshold,
                            inStock,
                            needTax,
                            sourceData.country,
                            enabled,
                            cartInfo.meta.carts.get(index).product.run_mode,
                            cartInfo.meta.carts.get(index).product.freight_source,
                            cartInfo.meta.carts.get(index).product.supplier,
                            cartInfo.meta.carts.get(index).product.supplier_sku
                    );
                    //如果数据已经同步到本地数据库则无需通过eventbus重新加载本地数据
                    //否则需要加载
                    if(!new ShoppingCartDao().hasCartItem(cartInfo.meta.carts.get(index).cart_id)){
                        // Skipped when the cart_id is already stored, so a repeat callback adds no
                        // duplicate row.
                        new ShoppingCartDao().addCartItem(shoppingCartInfo);
                        //购物车信息变更，重新加载
                        EventBus.getDefault().post(new CartChangedEvent());
                    }
                }
            }

        } catch (Exception e){
            //通知购物车信息变更
            EventBus.getDefault().post(new CartChangedEvent());
        }
    }
}
