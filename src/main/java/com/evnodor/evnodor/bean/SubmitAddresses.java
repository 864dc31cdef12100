/*
 * Carries the address chosen for an order, with the same address fields as SaveAddressInfo plus an
 * id for the stored address, all set through the constructor.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * 选中的地址
 */

public class SubmitAddresses implements Serializable {
    public String mobile;
    public String id_card;
    public String province;
    public String city;
    public String area;
    public String detail_address;
    public String id;
    public String name;
    public String id_card_front_image;
    public String id_card_back_image;
    public String zip_code;
    /**
     * Takes mobile and id_card first, unlike SaveAddressInfo, so argument lists must not be copied
     * between the two constructors.
     */
    public SubmitAddresses(String mobile, String id_card, String province, String city, String area, String detail_address, String id, String name, String id_card_front_image, String id_card_back_image, String zip_code) {
        this.mobile = mobile;
        this.id_card = id_card;
        this.province = province;
        this.city = city;
        this.area = area;
        this.detail_address = detail_address;
        this.id = id;
        this.name = name;
        this.id_card_front_image = id_card_front_image;
        this.id_card_back_image = id_card_back_image;
        this.zip_code = zip_code;
    }
}
