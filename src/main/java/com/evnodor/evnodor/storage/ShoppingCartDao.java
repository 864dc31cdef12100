/*
 * Stores the shopping cart in the shoppingcart table and rebuilds ShoppingCartInfo objects from
 * it. Writes name each column through ContentValues, while the two list reads take columns by
 * position and rely on the table's column order. Single items are found by cart_id. Grouping by
 * source lets a caller fetch getSources first and then call getCartItemsBySource for each source.
 * All methods share the handle opened in the constructor.
 */
package com.evnodor.evnodor.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.database.ShoppingCartDbHelper;

import java.util.ArrayList;

public class ShoppingCartDao {
    private final SQLiteDatabase db;

    public ShoppingCartDao() {
        // One handle serves both the queries and the inserts, updates and deletes.
        db = new ShoppingCartDbHelper().getReadableDatabase();
    }

    //查询购物车
    public ArrayList<ShoppingCartInfo> getCartItems() {
        ArrayList<ShoppingCartInfo> shoppingCartInfos = new ArrayList<>();
        // There is no ORDER BY, so rows come back in SQLite's order; an empty table gives an empty
        // list.
        String sql = "select distinct * from shoppingcart";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // Column 0 (_id) is skipped and columns 1 to 22 map to the constructor's arguments by
            // position; the local names do not name the columns (see ShoppingCartDbHelper).
            String brand = cursor.getString(1);
            String color = cursor.getString(2);
            String country = cursor.getString(3);
            String freight_source = cursor.getString(4);
            String id = cursor.getString(5);
            String imgurl = cursor.getString(6);
            String name = cursor.getString(7);
            String product_id = cursor.getString(8);
            String size = cursor.getString(9);
            int evnodor_sku = cursor.getInt(10);
            int quantity = cursor.getInt(11);
            int _id = cursor.getInt(12);
            int cny_freight = cursor.getInt(13);
            int free_shipping = cursor.getInt(14);
            int is_enable = cursor.getInt(15);
            String d_source_url = cursor.getString(16);
            String run_mode = cursor.getString(17);
            int is_soldout = cursor.getInt(18);
            String source = cursor.getString(19);
            String supplier_sku = cursor.getString(20);
            String onePrice = cursor.getString(21);
            String supplier = cursor.getString(22);
            // The constructor takes d_source_url first, so its argument order differs from the
            // column order read above.
            ShoppingCartInfo shoppingCartInfo = new ShoppingCartInfo(d_source_url, brand, color, country,
                    freight_source, id, imgurl, name, product_id, size, evnodor_sku, quantity, _id, cny_freight,
                    free_shipping, is_enable, run_mode, is_soldout, source, supplier_sku, onePrice, supplier);
            shoppingCartInfos.add(shoppingCartInfo);
        }
        cursor.close();
        return shoppingCartInfos;
    }

    //购物车商品数量
    public int getCartCount() {
        // Counts rows, not units: two rows with quantities 3 and 2 give 2. It builds the whole
        // item list just to size it.
        return getCartItems().size();
    }

    //查询是否存在一个商品
    public boolean hasCartItem(String cart_id) {
        Cursor cursor = db.query("shoppingcart", null, "cart_id=?", new String[]{cart_id}, null, null, null);
        // moveToNext is true when at least one row has this cart_id.
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    //添加商品到购物车
    public boolean addCartItem(ShoppingCartInfo shoppingCartInfo) {
        ContentValues values = new ContentValues();
        // cart_id is the key that hasCartItem, deleteCartItem and addQuantity match on.
        values.put("cart_id", shoppingCartInfo.cart_id);
        values.put("product_id", shoppingCartInfo.product_id);
        values.put("source", shoppingCartInfo.source);
        values.put("name", shoppingCartInfo.name);
        values.put("size", shoppingCartInfo.size);
        values.put("brand", shoppingCartInfo.brand);
        values.put("color", shoppingCartInfo.color);
        values.put("imgurl", shoppingCartInfo.imgurl);
        values.put("evnodor_sku", shoppingCartInfo.evnodor_sku);
        values.put("quantity", shoppingCartInfo.quantity);
        values.put("onePrice", shoppingCartInfo.onePrice);
        values.put("free_shipping", shoppingCartInfo.free_shipping);
        values.put("cny_freight", shoppingCartInfo.cny_freight);
        values.put("is_soldout", shoppingCartInfo.is_soldout);
        values.put("has_tariff", shoppingCartInfo.has_tariff);
        values.put("country", shoppingCartInfo.country);
        values.put("d_source_url", shoppingCartInfo.d_source_url);
        values.put("is_enable", shoppingCartInfo.is_enable);
        values.put("run_mode", shoppingCartInfo.run_mode);
        values.put("freight_source", shoppingCartInfo.freight_source);
        values.put("supplier", shoppingCartInfo.supplier);
        values.put("supplier_sku", shoppingCartInfo.supplier_sku);
        // Nothing here checks for an existing cart_id, and callers can test hasCartItem first.
        // insert returns -1 on failure, which gives false.
        long value = db.insert("shoppingcart", null, values);
        return value != -1;
    }

    //删除购物车的指定项
    public boolean deleteCartItem(String cart_id) {
        // Removes every row with this cart_id; false when none matched.
        long n = db.delete("shoppingcart", "cart_id=?", new String[]{cart_id});
        return n > 0;
    }

    //根据来源获取对应的购物车数据
    public ArrayList<ShoppingCartInfo> getCartItemsBySource(String source) {
        ArrayList<ShoppingCartInfo> shoppingCartInfos = new ArrayList<>();
        // Only rows of this source, highest _id first.
        String sql = "select distinct * from shoppingcart where source=? order by _id desc";
        Cursor cursor = db.rawQuery(sql, new String[]{source});
        while (cursor.moveToNext()) {
            String brand = cursor.getString(1);
            String color = cursor.getString(2);
            String freight_source = cursor.getString(4);
            String id = cursor.getString(5);
            String imgurl = cursor.getString(6);
            String name = cursor.getString(7);
            String product_id = cursor.getString(8);
            String size = cursor.getString(9);
            int evnodor_sku = cursor.getInt(10);
            int quantity = cursor.getInt(11);
            int _id = cursor.getInt(12);
            int cny_freight = cursor.getInt(13);
            int free_shipping = cursor.getInt(14);
            int is_enable = cursor.getInt(15);
            String d_source_url = cursor.getString(16);
            String run_mode = cursor.getString(17);
            int is_soldout = cursor.getInt(18);
            // Column 19 is the stored source, passed in the same slot that getCartItems fills from
            // column 19.
            String row_source = cursor.getString(19);
            String supplier_sku = cursor.getString(20);
            String onePrice = cursor.getString(21);
            String supplier = cursor.getString(22);
            // Column 3 is not read here, so the constructor's fourth argument, which getCartItems
            // fills from column 3, gets the source parameter instead; getCartItemsBySource("A")
            // passes "A" there for every item.
            ShoppingCartInfo shoppingCartInfo = new ShoppingCartInfo(d_source_url, brand, color, source,
                    freight_source, id, imgurl, name, product_id, size, evnodor_sku, quantity, _id, cny_freight,
                    free_shipping, is_enable, run_mode, is_soldout, row_source, supplier_sku, onePrice, supplier);
            shoppingCartInfos.add(shoppingCartInfo);
        }
        cursor.close();
        return shoppingCartInfos;
    }

    //查询所有来源
    public ArrayList<String> getSources() {
        ArrayList<String> sources = new ArrayList<>();
        // One entry per distinct source value. SQLite folds all null sources into a single null
        // entry, and an empty cart gives an empty list.
        String sql = "select distinct source from shoppingcart order by _id desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            sources.add(source);
        }
        cursor.close();
        return sources;
    }

    //清空购物车
    public void clearCart() {
        // Deletes every row and reports nothing, so callers cannot tell how many items were
        // removed.
        db.delete("shoppingcart", null, null);
    }

    //增加商品数量
    public boolean addQuantity(String cart_id, int value) {
        // Reads the quantity of the first matching row and writes back quantity + value, so 2 with
        // value 3 stores 5. A negative value lowers it with no floor, so 2 with -5 stores -3.
        Cursor cursor = db.query("shoppingcart", new String[]{"quantity"}, "cart_id=?", new String[]{cart_id}, null, null, null);
        boolean b = false;
        if (cursor.moveToNext()) {
            int quantity = cursor.getInt(0);
            ContentValues values = new ContentValues();
            values.put("quantity", quantity + value);
            // The update sets this sum on every row with the cart_id, not only on the row that was
            // read.
            long n = db.update("shoppingcart", values, "cart_id=?", new String[]{cart_id});
            // update returns the number of rows changed, not -1, so b is true whenever a row was
            // found; an unknown cart_id skips the update and returns false.
            b = n != -1;
        }
        cursor.close();
        return b;
    }
}
