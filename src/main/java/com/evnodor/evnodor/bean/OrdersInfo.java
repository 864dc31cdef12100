package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's orders in every status, with total counting all of them. Package is the
 * line shape shared by OrderPaidInfo and OrderProcessingInfo; the addressee is a SubmitAddresses.
 */
public class OrdersInfo implements Serializable {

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
        public String human_status;
        public String subject;
        public String detail;
        public String created_at;
        public String post_code;
        public String post_company;
        public double total_price;
        public int rest_seconds;
        public int total_product_price;
        public int cny_real_freight;
        public boolean has_stock;
        public boolean has_tariff;
        public boolean is_refunded_out_of_stock;
        public boolean is_in_refund_out_of_stock;
        public boolean is_custom_express_delivery;
        public SubmitAddresses addressee;
        public ArrayList<Package> packages;
        public Order(){
            packages = new ArrayList<>();
        }
    }

    /**
     * One unit of an order. id is the product id; price, freight and totals are whole yuan.
     */
    public static class Package implements Serializable {
        public String id;
        public String name;
        public String brand;
        public String color;
        public String size;
        public String d_image;
        public String source;
        public String country;
        public String run_mode;
        public String freight_source;
        public int price;
        public int quantity;
        public int total_price;
        public int cny_freight;
        public boolean has_tariff;
        public boolean is_refunded_product;
        public boolean is_in_refund_product;
    }
}
