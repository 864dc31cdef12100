/*
 * Opens or creates the articles_collect.db SQLite file through the application context;
 * SQLiteOpenHelper runs onCreate only when that file has no schema yet.
 */
package com.evnodor.evnodor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnodor.evnodor.activity.MyApplication;

/**
 * Creates the articles_collect table for ArticleCollectDao.
 */
public class ArticlesCollectDbHelper extends SQLiteOpenHelper {

    public ArticlesCollectDbHelper() {
        super(MyApplication.getAppContext(), "articles_collect.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One text column and no key or unique constraint, so the table itself does not refuse a
        // second row with the same article id.
        db.execSQL("create table articles_collect(articleid text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
