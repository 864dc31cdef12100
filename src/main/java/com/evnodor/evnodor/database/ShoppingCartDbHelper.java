package com.evnodor.evnodor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * Creates the shoppingcart table. ShoppingCartDao reads its columns by position and hands them on
 * positionally to the ShoppingCartInfo constructor, so the columns follow that constructor's
 * order, except d_source_url (its first argument), which the DAO reads from column 16. The DAO's
 * local variable names do not name the columns.
 */
public class ShoppingCartDbHelper extends SQLiteOpenHelper {

    public ShoppingCartDbHelper() {
        super(MyApplication.getAppContext(), "shoppingcart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table shoppingcart(_id integer primary key autoincrement, cart_id text, product_id text, source text, name text, size text, brand text, color text, imgurl text, evnodor_sku text, quantity integer, onePrice integer, free_shipping integer, cny_freight integer, is_soldout integer, has_tariff integer, d_source_url text, country text, is_enable integer, run_mode text, freight_source text, supplier text, supplier_sku text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
