/*
 * Receives the outcome of Meiqia client initialisation for MyApplication; neither the success nor
 * the failure handler takes any action.
 */
package com.evnodor.evnodor.activity;

import com.meiqia.core.callback.OnInitCallback;

class MeiqiaInitCallback implements OnInitCallback {
    final MyApplication application;

    MeiqiaInitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String clientId) {
        // success
    }

    @Override
    public void onFailure(int code, String msg) {
        // failure
    }
}
