package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.ToastUtils;

class UpdateFailureTask implements Runnable {
    UpdateFailureTask(AddressLoadThread thread, okhttp3.Response response) {
        super();
        this.thread = thread;
        this.response = response;
    }

    final AddressLoadThread thread;
    final okhttp3.Response response;

    /**
     * Touches views, so it must run on the main thread; also closes the response body.
     */
    public void run() {
        ToastUtils.showToast("数据修改失败");
        thread.activity.progressView.setVisibility(View.GONE);
        response.body().close();
    }
}
