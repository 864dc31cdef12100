// Stand-in for the Meiqia chat SDK (com.meiqia.core): a plain chat service with no agents and no
// server; opening and closing the service do nothing, and setting the client's info succeeds on
// the main thread.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.Map;

public class MQManager {
    private static final MQManager INSTANCE = new MQManager();

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void openMeiqiaService() {
    }

    public void closeMeiqiaService() {
    }

    public void setClientInfo(Map<String, String> info, OnClientInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
