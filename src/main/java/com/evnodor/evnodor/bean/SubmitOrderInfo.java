/*
 * Assembles an order submission from an addressee, a list of packages, and a total price held as a
 * double.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交订单：收件地址、商品包裹和总价
 */

public class SubmitOrderInfo implements Serializable {
    public SubmitAddresses addressee;
    public ArrayList<SubmitPackages> packages;
    public double total_price;
    public SubmitOrderInfo(){
        packages = new ArrayList<>();
    }

    public void setAddressee(SubmitAddresses addressee) {
        this.addressee = addressee;
    }

    /**
     * Keeps the caller's list rather than a copy, replacing the empty list made by the
     * constructor.
     */
    public void setPackages(ArrayList<SubmitPackages> packages) {
        this.packages = packages;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }


}
