/*
 * Shape of the topic-page response: a code, then meta.activity holding the title, description,
 * cover image and its products as ServerData items.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One activity (topic page) with its products.
 */
public class ActivityDetailsInfo implements Serializable {

    /**
     * code : 200
     * meta : {"activity":{"title":"","description":"","cover_image":"","products":[]}}
     */

    public int code;
    public Meta meta;

    public static class Meta implements Serializable {
        public Activity activity;
    }

    public static class Activity implements Serializable {
        public String title;
        public String description;
        public String cover_image;
        public ArrayList<ServerData> products;
        public Activity(){
            // When the object is built through this constructor, a response without products still
            // gives an empty list rather than null.
            products = new ArrayList<>();
        }
    }
}
