package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.ToastUtils;

class UpdateFailureTask implements Runnable {
    UpdateFailureTask(AddressLoadThread t12807, a.bi t12808) {
        super();
        mSelf = t12807;
        response = t12808;
    }

    final AddressLoadThread mSelf;
    final a.bi response;

    /**
     * Touches views, so it must run on the main thread; also closes what response.h() returns.
     */
    public void run() {
        ToastUtils.showToast("数据修改失败");
        mSelf.activity.loadingView.setVisibility(View.GONE);
        response.h().close();
    }
}
