package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.ToastUtils;

class UpdateFailureTask implements Runnable {
    UpdateFailureTask(AddressLoadThread t12807, okhttp3.Response t12808) {
        super();
        mSelf = t12807;
        response = t12808;
    }

    final AddressLoadThread mSelf;
    final okhttp3.Response response;

    /**
     * Touches views, so it must run on the main thread; also closes the response body.
     */
    public void run() {
        ToastUtils.showToast("数据修改失败");
        mSelf.activity.progressView.setVisibility(View.GONE);
        response.body().close();
    }
}
