package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of unpaid or paid orders. rest_seconds is the time left to pay, counted down by the
 * list.
 */
public class OrderPaidInfo implements Serializable {

    /**
     * code : 200
     * meta : {"orders":[],"total":0}
     */

    public int code;
    public Meta meta;

    public static class Meta implements Serializable {
        public ArrayList<Order> orders;
        public int total;
        public Meta(){
            orders = new ArrayList<>();
        }
    }

    public static class Order implements Serializable {
        public String id;
        public String out_trade_no;
        public String status;
        public String subject;
        public String detail;
        public String created_at;
        public double total_price;
        public int rest_seconds;
        public SubmitAddresses addressee;
        public ArrayList<OrdersInfo.Package> packages;
        public Order(){
            packages = new ArrayList<>();
        }
    }
}
