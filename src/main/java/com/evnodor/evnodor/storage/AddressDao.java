/*
 * Maps rows of evnodor_address to AddressInfo objects by column position on reads and by column
 * name on writes. Every method works on the one handle opened in the constructor, and each query's
 * cursor is closed before the method returns. Lookups, updates and deletes all match on the id
 * column.
 */
package com.evnodor.evnodor.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.database.AddressDbHelper;

import java.util.ArrayList;

/**
 * Reads and writes the evnodor_address table. Each instance opens its own database handle through
 * AddressDbHelper.
 */
public class AddressDao {
    private final SQLiteDatabase db;
    public AddressDao()
    {
        // This handle also serves every insert, update and delete below, not only the queries.
        db =new AddressDbHelper().getReadableDatabase();
    }
    //收货地址查询
    public ArrayList<AddressInfo>  getAddressList()
    {
        ArrayList<AddressInfo> infos = new ArrayList<>();
        // Reads every row with no ordering, so list order is whatever SQLite returns; an empty
        // table yields an empty list.
        Cursor cursor =db.query("evnodor_address",null,null,null,null,null,null);
        while (cursor.moveToNext())
        {
            // Positions 1 to 13 are fixed and column 0 is skipped, so adding or reordering table
            // columns shifts what lands in each field.
            String mobile = cursor.getString(1);
            String user_id = cursor.getString(2);
            String province = cursor.getString(3);
            String name = cursor.getString(4);
            String id_card_back_image = cursor.getString(5);
            String area = cursor.getString(6);
            String id_card = cursor.getString(7);
            String id_card_front_image = cursor.getString(8);
            String city = cursor.getString(9);
            String detail_address = cursor.getString(10);
            String zip_code = cursor.getString(11);
            String id = cursor.getString(12);
            // Only a stored 1 becomes true; 0 or any other number is false.
            Integer  ischeck = cursor.getInt(13);
            // The constructor takes its arguments in its own order, not column order, so match
            // each variable by name.
            AddressInfo addressInfo = new AddressInfo(mobile,id,id_card,province,city,name,area,user_id,zip_code,id_card_front_image,id_card_back_image,detail_address,ischeck == 1);
            infos.add(addressInfo);
        }
            cursor.close();
        return infos;
    }
    //添加一条地址
    public  boolean   addAddress(AddressInfo  addressInfo)
    {
        ContentValues values = new ContentValues();
        // Writes name each column, so their order here does not matter, unlike the positional
        // reads.
        values.put("mobile",addressInfo.mobile);
        values.put("id",addressInfo.id);
        values.put("id_card",addressInfo.id_card);
        values.put("province",addressInfo.province);
        values.put("city",addressInfo.city);
        values.put("name",addressInfo.name);
        values.put("area",addressInfo.area);
        values.put("user",addressInfo.user);
        values.put("zip_code",addressInfo.zip_code);
        values.put("id_card_front_image",addressInfo.id_card_front_image);
        values.put("id_card_back_image",addressInfo.id_card_back_image);
        values.put("detail_address",addressInfo.detail_address);
        // A new address always starts unchecked; addressInfo.ischeck is ignored here and only
        // updateAddress stores it.
        values.put("ischeck", 0);
        long id = db.insert("evnodor_address",null,values);
        // insert returns -1 on failure, such as a constraint violation, giving false; any other
        // row id means success.
        return id !=-1;
    }
    public boolean  deleteAddress(String  id)
    {
        long n = db.delete("evnodor_address","id=?",new String[]{id});
        // True when at least one row had this id; an unknown id deletes nothing and returns false.
        return n > 0;
    }
    public  boolean updateAddress(AddressInfo addressInfo,String id)
    {
        ContentValues values = new ContentValues();
        values.put("mobile",addressInfo.mobile);
        // The id column is rewritten too, so a row can move: updateAddress(info with id "7", "3")
        // leaves that row stored under id 7.
        values.put("id",addressInfo.id);
        values.put("id_card",addressInfo.id_card);
        values.put("province",addressInfo.province);
        values.put("city",addressInfo.city);
        values.put("name",addressInfo.name);
        values.put("area",addressInfo.area);
        values.put("user",addressInfo.user);
        values.put("zip_code",addressInfo.zip_code);
        values.put("id_card_front_image",addressInfo.id_card_front_image);
        values.put("id_card_back_image",addressInfo.id_card_back_image);
        values.put("detail_address",addressInfo.detail_address);
        values.put("ischeck", addressInfo.ischeck ? 1 : 0);
        long n = db.update("evnodor_address",values,"id=?",new String[]{id});
        // False when no row had the given id, since nothing was updated.
        return n>0;
    }
    public boolean clearAddresses()
    {
        long n = db.delete("evnodor_address",null,null);
        // delete returns the count of rows removed, so 0 on an already empty table still gives
        // true.
        return n!=-1;
    }
    public AddressInfo getAddress(String id)
    {
        // Returns the first matching row and closes the cursor on both the found and the not-found
        // path; null means no row has this id.
        Cursor cursor = db.query("evnodor_address",null,"id=?",new String[]{id},null,null,null);
        while (cursor.moveToNext())
        {
            String mobile = cursor.getString(1);
            String user_id = cursor.getString(2);
            String province = cursor.getString(3);
            String name = cursor.getString(4);
            String id_card_back_image = cursor.getString(5);
            String area = cursor.getString(6);
            String id_card = cursor.getString(7);
            String id_card_front_image = cursor.getString(8);
            String city = cursor.getString(9);
            String detail_address = cursor.getString(10);
            String zip_code = cursor.getString(11);
            String phone_id = cursor.getString(12);
            Integer  ischeck = cursor.getInt(13);
            AddressInfo addressInfo = new AddressInfo(mobile,phone_id,id_card,province,city,name,area,user_id,zip_code,id_card_front_image,id_card_back_image,detail_address,ischeck == 1);
            cursor.close();
            return  addressInfo;
        }
        cursor.close();
        return null;
    }
}
