package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * A delivery address as the server sends it under "addressee" and as the local store keeps it.
 * user is the owner's object id; ischeck marks the selected row.
 */
public class AddressInfo implements Serializable {
    public String mobile;
    public String id;
    public String id_card;
    public String province;
    public String city;
    public String name;
    public String area;
    public String user;
    public String zip_code;
    public String id_card_front_image;
    public String id_card_back_image;
    public String detail_address;
    public boolean ischeck;

    public AddressInfo(String mobile, String id, String id_card, String province, String city, String name, String area, String user, String zip_code, String id_card_front_image, String id_card_back_image, String detail_address, boolean ischeck) {
        this.mobile = mobile;
        this.id = id;
        this.id_card = id_card;
        this.province = province;
        this.city = city;
        this.name = name;
        this.area = area;
        this.user = user;
        this.zip_code = zip_code;
        this.id_card_front_image = id_card_front_image;
        this.id_card_back_image = id_card_back_image;
        this.detail_address = detail_address;
        this.ischeck = ischeck;
    }
}
