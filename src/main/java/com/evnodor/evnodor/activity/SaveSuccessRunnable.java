/*
 * Reports a successful save with a toast. It then closes the address screen with result code 20,
 * returning the activity's own starting intent as the result data.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;

import com.evnodor.evnodor.helper.ToastUtils;

class SaveSuccessRunnable implements Runnable {
    final AddAddressActivity activity;

    SaveSuccessRunnable(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    public void run() {
        ToastUtils.showToast("数据修改成功");
        Intent intent = activity.getIntent();
        activity.setResult(20, intent);
        activity.finish();
    }
}
