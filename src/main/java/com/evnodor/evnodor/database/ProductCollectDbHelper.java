/*
 * Opens or creates product_collect.db via the application context and builds the product_collect
 * table the first time the file is opened.
 */
package com.evnodor.evnodor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * Creates the product_collect table for ProductCollectDao.
 */
public class ProductCollectDbHelper extends SQLiteOpenHelper {

    public ProductCollectDbHelper() {
        super(MyApplication.getAppContext(), "product_collect.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A single productid text column, unconstrained, so inserting an id that is already
        // present adds another row rather than failing.
        db.execSQL("create table product_collect(productid text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
