/*
 * Holds a search response: a status code and error text, plus a Meta wrapping a Result with the
 * search session id, the total hit count and the returned products as ServerData items.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGetInfo implements Serializable {

    /**
     * code : 0
     * error :
     */

    public int code;
    public String error;
    public Meta meta;

    public static class Meta implements Serializable {

        public Result result;

    }

    public static class Result implements Serializable {

        /**
         * sid : 29e17c99-48cf-4839-9882-7b6ac5416028
         * hits : 6314
         */

        public String sid;
        public int hits;
        public ArrayList<ServerData> results;
        public Result(){
            results = new ArrayList<>();
        }

    }

}
