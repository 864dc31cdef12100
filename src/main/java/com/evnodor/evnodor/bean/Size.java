/*
 * Holds one size option as an id and a display name, both strings.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;

public class Size implements Serializable{
    /**
     * id : 7
     * name : M
     */

    public String id;
    public String name;

}
