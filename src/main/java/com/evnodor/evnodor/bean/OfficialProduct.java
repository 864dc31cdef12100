package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * One EvnodorOfficialProducts row, read by Gson from the object's JSON (objectId + serverData).
 */
public class OfficialProduct implements Serializable {
    public String objectId;
    public ServerData serverData;
}
