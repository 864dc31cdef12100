/*
 * Tracks which article ids are marked as collected, one articles_collect row per addCollect call,
 * with every method running on the handle opened in the constructor.
 */
package com.evnodor.evnodor.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnodor.evnodor.database.ArticlesCollectDbHelper;

import java.util.ArrayList;

public class ArticleCollectDao {
    private final SQLiteDatabase db;
    public ArticleCollectDao()
    {
        db  = new ArticlesCollectDbHelper().getReadableDatabase();
    }
    //添加收藏
    public boolean addCollect(String articleid)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("articleid",articleid);
        // Nothing checks for an existing row, so adding the same id twice can store two rows
        // unless the table forbids it; -1 means the insert failed.
        long value =  db.insert("articles_collect",null,contentValues);

      return value != -1;
    }
    //移除收藏
    public boolean removeCollect(String articleid)
    {
        // Removes every row for this id, duplicates included; false when none existed.
        long value = db.delete("articles_collect","articleid=?",new String[]{articleid});
       return value > 0;
    }
    //查询收藏
    public boolean isCollected(String articleid)
    {
        ArrayList<String> collects = new ArrayList<>();
        Cursor cursor= db.query("articles_collect",null,"articleid=?",new String[]{articleid},null,null,null);
       boolean result = false;
        if (cursor.getCount() != 0)
        {
           result = true;
        }

       cursor.close();
        return  result;
    }
    //清空收藏
    public boolean clearCollects()
    {
        long value = db.delete("articles_collect",null,null);
        // False when the table was already empty, as no rows were deleted.
        return value > 0;
    }
}
