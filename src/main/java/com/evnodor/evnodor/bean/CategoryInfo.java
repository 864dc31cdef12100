package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Category tab data. The four lists are top-level keys of the response, not inside meta. Scenes
 * and categories form a tree of levels 1 to 3 linked by parent_name.
 */
public class CategoryInfo implements Serializable {

    public ArrayList<Brands> brands_stock_in_china;
    public ArrayList<Scenes> scenes;
    public ArrayList<Categories> categories;
    public ArrayList<Brands> brands;

    public CategoryInfo(){
        brands_stock_in_china = new ArrayList<>();
        scenes = new ArrayList<>();
        categories = new ArrayList<>();
        brands = new ArrayList<>();
    }

    public static class Brands implements Serializable {
        /**
         * name : Aklo
         * logo : http://img/l.png
         * cover_image : http://img/c.jpg
         * introduction :
         */

        public String name;
        public String logo;
        public String cover_image;
        public String introduction;
    }

    public static class Categories implements Serializable {
        /**
         * name : 上衣
         * logo :
         * level : 1
         * has_child : true
         * parent_name :
         */

        public String name;
        public String logo;
        public String parent_name;
        public int level;
        public boolean has_child;
    }

    public static class Scenes implements Serializable {
        public String name;
        public String logo;
        public String parent_name;
        public int level;
        public boolean has_child;
    }
}
