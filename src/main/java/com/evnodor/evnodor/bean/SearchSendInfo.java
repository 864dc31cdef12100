/*
 * Builds a search request from a session id plus up to eight filter criteria, each a small object
 * that pairs a how mode with a value. Each criterion's constructor fills in its default mode, so a
 * caller creates it, sets only the value and attaches it through the matching setter; criteria
 * never attached stay null. The toString methods nest, so printing the request prints each
 * criterion's mode and value, with null shown for unset ones.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchSendInfo implements Serializable {
    /**
     * sid : ff51b8cc-5539-4602-9a98-ea6d0d0cf0f5
     * is_discount : {"how":"exclude","value":true}
     * sentence : {"how":"exclude","value":""}
     * price : {"how":"interval","value":[10,50000]}
     * color : {"how":"or","value":["#ffffff"]}
     * source : {"how":"or","value":["KR"]}
     * scene : {"how":"and","value":["婚礼","约会","通勤","职业","约会"]}
     * category : {"how":"and","value":["连衣裙"]}
     * brand : {"how":"or","value":["我的,你的,他的,她的,Aklo,klok,ere,are,cat,llove,ehar,MBUI,Rosso nobile,Grace&Lucy"]}
     */

    public String sid;
    public IsDiscount is_discount;
    public Sentence sentence;
    public Price price;
    public Color color;
    public Source source;
    public Scene scene;
    public Category category;
    public Brand brand;

    /**
     * Each setter stores the given criterion object itself, so changes made to it afterwards still
     * show in this request.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setIs_discount(IsDiscount is_discount) {
        this.is_discount = is_discount;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    @Override
    public String toString() {
        // Unset criteria appear as null, and set ones appear through their own toString, e.g.
        // price=Price{how='interval', value=[10, 50000]}.
        return "SearchSendInfo{" +
                "sid='" + sid + '\'' +
                ", is_discount=" + is_discount +
                ", sentence=" + sentence +
                ", price=" + price +
                ", color=" + color +
                ", source=" + source +
                ", scene=" + scene +
                ", category=" + category +
                ", brand=" + brand +
                '}';
    }

    /**
     * Brand filter: a list of brand names, combined with the default mode or.
     */
    public static class Brand  implements Serializable {
        /**
         * how :
         * value :
         */

        public String how;
        public ArrayList<String> value;
        /**
         * The value list starts empty rather than null, so names can be added straight away.
         */
        public Brand(){
            value = new ArrayList<>();
            how = "or";
        }

        /**
         * Replaces the list with the caller's own list rather than a copy.
         */
        public void setValue(ArrayList<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Brand{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * 商品的分类
     * <p>
     * <p>
     * how
     * value [连衣裙、衬衫、 。。。。]
     */

    public static class Category implements Serializable {
        /**
         * Defaults to mode and, whereas Brand and Color default to or.
         */
        public String how;
        public ArrayList<String> value;
        public Category() {
            how = "and";
            value = new ArrayList<>();
        }
        public void setValue(ArrayList<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Category{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Colour filter: colour codes as hex strings, like #ffffff in the sample, combined with mode
     * or by default.
     */
    public static class Color implements Serializable {
        /**
         * how :
         * value : ["#ffffff"]
         */

        public String how;
        public ArrayList<String> value;
        public Color(){
            value = new ArrayList<>();
            how = "or";
        }

        public void setValue(ArrayList<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Color{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Discount filter holding a single boolean instead of a list; the mode starts as default and
     * the value as false until setValue is called.
     */
    public static class IsDiscount implements Serializable{
        /**
         * how : exclude
         * value : true
         *
         * exclude 是否排除打折产品
         */

        public String how;
        public boolean value;

        public IsDiscount(){
            how = "default";
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "IsDiscount{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /*

    价格的区间范围
     how  interval
     value  [最低价格   最高价格]



     */
    public static class Price implements Serializable{
        /**
         * how :
         * value : [10,50000]
         */

        public String how;
        /**
         * Holds two entries, lowest then highest price, e.g. [10, 50000] in the sample; the
         * constructor leaves it empty, and nothing here checks the count or the order.
         */
        public ArrayList<Integer> value;
        /**
         * The mode defaults to interval, matching the two-bound value list.
         */
        public Price(){
            how = "interval";
            value = new ArrayList<>();
        }

        public void setValue(ArrayList<Integer> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Price{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * 搜索的场景
     *
     */

    public static class Scene implements Serializable {
        /**
         * how :
         * value : ["婚礼","约会","通勤","职业","约会"]
         */

        public String how;
        /**
         * Scene names combined with mode and by default; the list may hold duplicates, as the
         * sample's repeated entry shows, since nothing here removes them.
         */
        public ArrayList<String> value;
        public Scene (){
            value = new ArrayList<>();
            how = "and";
        }

        public void setValue(ArrayList<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Scene{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * how = "global"
     *
     科技感控
     卫衣+T恤
     value
     php是世界上最好的语言

     */

    public static class Sentence implements Serializable {
        /**
         * how :
         * value :
         */

        public String how;
        /**
         * Free text rather than a list; it stays null until setValue is called, and the mode
         * starts as global.
         */
        public String value;

        public Sentence(){
            how = "global";
        }
        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Unlike the list criteria, the text value is printed in quotes, so an unset value
            // prints as 'null'.
            return "Sentence{" +
                    "how='" + how + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /*
    商品的来源
     how  or
     value 韩国：KR，日本：JP，澳大利亚：AU
     */

    public static class Source implements Serializable {
        /**
         * how :
         * value : ["KR"]
         */

        public String how;
        /**
         * Source region codes such as KR, combined with mode or by default.
         */
        public ArrayList<String> value;
        public Source(){
            how = "or";
            value = new ArrayList<>();
        }
        /**
         * Like the other list setters, this keeps the caller's list rather than a copy.
         */
        public void setValue(ArrayList<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Source{" +
                    "how='" + how + '\'' +
                    ", value=" + value +
                    '}';
        }
    }
}
