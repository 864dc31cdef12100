// Stand-in for the Meiqia chat SDK (com.meiqia.core): message lookup for the
// "new_msg_received_action" broadcast (extra "msgId") that the SDK sends when a message arrives.
// The stand-in service has no agents: the messages that have "arrived" are read from the JSON file
// that the system property meiqia.seed names, an array of {"id","from_type","content"}
// (from_type "agent" or "client"); a lookup of any other id finds nothing (null).
package com.meiqia.core;

import android.content.Context;

import com.google.gson.Gson;
import com.meiqia.core.bean.MQMessage;

import java.io.FileReader;
import java.io.Reader;

public class MQMessageManager {
    private static final MQMessageManager INSTANCE = new MQMessageManager();

    public static MQMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public MQMessage getMQMessage(String msgId) {
        String seed = System.getProperty("meiqia.seed");
        if (seed == null) {
            return null;
        }
        try (Reader in = new FileReader(seed)) {
            for (MQMessage message : new Gson().fromJson(in, MQMessage[].class)) {
                if (message.id.equals(msgId)) {
                    return message;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
