/*
 * Records collected product ids in product_collect through the handle opened in the constructor.
 * isCollected reports whether any row matches, and the other methods report success as a boolean.
 */
package com.evnodor.evnodor.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnodor.evnodor.database.ProductCollectDbHelper;

import java.util.ArrayList;

public class ProductCollectDao {
    private final SQLiteDatabase db;

    public ProductCollectDao() {
        db = new ProductCollectDbHelper().getReadableDatabase();
    }

    public boolean addCollect(String productid) {
        ContentValues values = new ContentValues();
        values.put("productid", productid);
        // The insert does not look for an existing row first.
        long value = db.insert("product_collect", null, values);
        return value != -1;
    }

    public boolean removeCollect(String productid) {
        // Deletes all rows with this id and is false when there were none.
        long n = db.delete("product_collect", "productid=?", new String[]{productid});
        return n > 0;
    }

    public boolean isCollected(String productid) {
        ArrayList<String> collects = new ArrayList<>();
        Cursor cursor = db.query("product_collect", null, "productid=?", new String[]{productid}, null, null, null);
        boolean result = false;
        if (cursor.getCount() != 0) {
            result = true;
        }
        cursor.close();
        return result;
    }

    public boolean clearCollects() {
        // Counts removed rows, so clearing an empty table returns false.
        long n = db.delete("product_collect", null, null);
        return n > 0;
    }
}
