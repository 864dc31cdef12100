package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Banner list of the home page: each entry opens the activity with its id.
 */
public class ActivityInfo implements Serializable {

    /**
     * code : 200
     * meta : [{"id":"act1","cover_image":"http://img/b1.jpg"}]
     */

    public int code;
    public ArrayList<Meta> meta;

    public static class Meta implements Serializable {
        public String id;
        public String cover_image;
    }
}
