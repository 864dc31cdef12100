/*
 * Opens or creates photo_collect.db via the application context, at schema version 1, and builds
 * its single table on first creation.
 */
package com.evnodor.evnodor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * Creates the photo_collect table for PhotoCollectDao.
 */
public class PhotoCollectDbHelper extends SQLiteOpenHelper {

    public PhotoCollectDbHelper() {
        super(MyApplication.getAppContext(), "photo_collect.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only a photoid text column; with no primary key or unique constraint, duplicate ids are
        // kept as separate rows unless the caller checks first.
        db.execSQL("create table photo_collect(photoid text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
