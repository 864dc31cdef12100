// Stand-in for the Meiqia chat SDK (com.meiqia.core): message lookup for the
// "new_msg_received_action" broadcast. The stand-in service has no agents and so holds no
// messages: it never sends that broadcast, and a lookup finds nothing (null).
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    private static final MQMessageManager INSTANCE = new MQMessageManager();

    public static MQMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public MQMessage getMQMessage(String msgId) {
        return null;
    }
}
