// Stand-in for the Meiqia chat SDK (com.meiqia.meiqiasdk.util): init always succeeds, on the
// main thread.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("local-client"));
    }
}
