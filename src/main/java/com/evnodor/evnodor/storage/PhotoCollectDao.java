/*
 * Keeps the set of collected photo ids in photo_collect. Add, remove, test and clear all run on
 * the handle the constructor opens, and a count of matching rows decides isCollected.
 */
package com.evnodor.evnodor.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnodor.evnodor.database.PhotoCollectDbHelper;

import java.util.ArrayList;

public class PhotoCollectDao {
    private final SQLiteDatabase db;
    public PhotoCollectDao()
    {
        db = new PhotoCollectDbHelper().getReadableDatabase();
    }
    public boolean addCollect(String photoid)
    {
        ContentValues values = new ContentValues();
        values.put("photoid",photoid);
        long value = db.insert("photo_collect",null,values);
        // -1 from insert means the row was not stored; nothing here stops a second row for the
        // same id.
        return value != -1;
    }
    public boolean removeCollect(String photoid)
    {
        long n =  db.delete("photo_collect","photoid=?",new String[]{photoid});
        return n> 0;
    }
    public boolean isCollected(String photoid)
    {
        ArrayList<String> collects = new ArrayList<>();
        Cursor cursor= db.query("photo_collect",null,"photoid=?",new String[]{photoid},null,null,null);
        boolean result = false;
        // Any number of matching rows, duplicates included, counts as collected.
        if (cursor.getCount() != 0)
        {
            result = true;
        }
        cursor.close();
        return  result;
    }
    public boolean clearCollects()
    {
        long n  = db.delete("photo_collect",null,null);
        return n>0;
    }
}
