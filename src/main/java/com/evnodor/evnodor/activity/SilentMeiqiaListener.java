/*
 * Receives client-info results and ignores them: both the success and the failure callback do
 * nothing.
 */
package com.evnodor.evnodor.activity;

class SilentMeiqiaListener implements com.meiqia.core.callback.OnClientInfoCallback {
    final LoginActivity activity;

    SilentMeiqiaListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void onSuccess() {
    }

    public void onFailure(int i, String s) {
    }
}
