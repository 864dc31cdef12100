package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's messages. The server key "goto" is renamed to "gotos" before parsing, because goto is
 * a Java keyword.
 */
public class MessageInfo implements Serializable {

    /**
     * meta : {"messages":[{"alert":"您的订单已发货","created_at":"2016-11-25 10:00","goto":{"type":"order","status":"processing"}}]}
     */

    public Meta meta;

    public static class Meta implements Serializable {
        public ArrayList<Messages> messages;
        public Meta(){
            messages = new ArrayList<>();
        }
    }

    public static class Messages implements Serializable {
        public String alert;
        public String created_at;
        public Goto gotos;
    }

    public static class Goto implements Serializable {
        /**
         * type : order
         * status : processing
         */

        public String type;
        public String status;
    }
}
