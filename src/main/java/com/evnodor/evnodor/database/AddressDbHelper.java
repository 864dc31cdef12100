/*
 * Opens or creates evnodor_address.db through the application context and, on first creation,
 * builds one table holding local copies of delivery addresses.
 */
package com.evnodor.evnodor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * Creates the evnodor_address table; AddressDao reads its columns by position, in this order.
 */
public class AddressDbHelper extends SQLiteOpenHelper {

    public AddressDbHelper() {
        // Version 1: onUpgrade is only invoked for a higher requested version, so it does not run
        // while this number stays.
        super(MyApplication.getAppContext(), "evnodor_address.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is a local autoincrement key, separate from the server id column; ischeck is an
        // integer because SQLite has no boolean type.
        db.execSQL("create table evnodor_address(_id integer primary key autoincrement, mobile text, user text, province text, name text, id_card_back_image text, area text, id_card text, id_card_front_image text, city text, detail_address text, zip_code text, id text, ischeck integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
