// Stand-in for the Meiqia chat SDK (com.meiqia.core.callback): answer to MQManager.setClientInfo.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
