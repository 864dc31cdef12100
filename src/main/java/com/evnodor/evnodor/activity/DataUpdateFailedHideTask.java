package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.ToastUtils;

class DataUpdateFailedHideTask implements Runnable {
    DataUpdateFailedHideTask(AddressLoadThread t12808) {
        super();
        mSelf = t12808;
    }

    final AddressLoadThread mSelf;

    /**
     * Touches views, so it must run on the main thread.
     */
    public void run() {
        ToastUtils.showToast("数据修改失败");
        mSelf.activity.progressView.setVisibility(View.GONE);
    }
}
