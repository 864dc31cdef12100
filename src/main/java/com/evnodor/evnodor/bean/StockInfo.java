/*
 * Holds a stock response: a status code, an error text, and a list of Meta entries, each a count
 * and a description. The list starts empty.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StockInfo implements Serializable {

    /**
     * code : 0
     * error :
     * meta : []
     */

    public int code;
    public String error;
    public ArrayList<Meta> meta;
    public StockInfo(){
        meta = new ArrayList<>();
    }

    public class Meta implements Serializable {

        /**
         * number : 100
         * desc :
         */


        public int number;
        public String desc;

    }

}
