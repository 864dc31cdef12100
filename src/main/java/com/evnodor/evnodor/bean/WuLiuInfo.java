/*
 * Holds a parcel tracking response: a message, whether the carrier is custom, the carrier name,
 * and a list of Data entries. Each entry has a context text and two time strings, and the list
 * starts empty.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物流跟踪接口获取的数据
 */

public class WuLiuInfo  implements Serializable{


    /**
     * message : ok
     * is_custom : false
     * company_name : 顺丰
     */

    public String message;
    public boolean is_custom;
    public String company_name;
    public ArrayList<Data> data;
    public WuLiuInfo(){
        data = new ArrayList<>();
    }

    public static class Data implements Serializable {
        /**
         * context : 查无结果
         * ftime : 2016-11-24 21:30:37
         */

        public String context;
        public String timed;
        public String ftime;


    }

}
