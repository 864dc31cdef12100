/*
 * Shape of one page of orders: meta holds that page's orders and a total count. Each Order carries
 * its ids, status, delivery fields, int prices and freight, stock, tariff and refund flags, the
 * addressee as SubmitAddresses, and its packages.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of processing or finished orders. Unlike the other order beans, total_price is an int
 * here.
 */
public class OrderProcessingInfo implements Serializable {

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
        public String created_at;
        public String post_code;
        public String post_company;
        public int total_price;
        public int total_product_price;
        public int cny_real_freight;
        public boolean has_stock;
        public boolean has_tariff;
        /**
         * Two separate refund flags: one for a refund already made for missing stock, one for such
         * a refund still in progress.
         */
        public boolean is_refunded_out_of_stock;
        public boolean is_in_refund_out_of_stock;
        public boolean is_custom_express_delivery;
        public SubmitAddresses addressee;
        /**
         * Reuses OrdersInfo.Package, so a package here has the same fields as in the other order
         * lists.
         */
        public ArrayList<OrdersInfo.Package> packages;
        public Order(){
            // An order built through this constructor has an empty package list rather than null.
            packages = new ArrayList<>();
        }
    }
}
