package com.evnodor.evnodor.fragment.singlesFragments;

// 判断点击时间间隔线程
class ClickDelayThread extends Thread {
    final DoubleClickListener clickListener;
    final long clickCount;

    ClickDelayThread(DoubleClickListener listener, long count) {
        this.clickListener = listener;
        this.clickCount = count;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // After the 200 ms wait, the product opens only if clickCount still equals the value
        // captured at the click. An interrupt cuts the wait short but still runs this check.
        if (clickListener.adapter.fragment.clickCount == clickCount) {
            android.app.Activity activity = clickListener.adapter.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new OpenProductRunnable(this));
            }
        }
    }
}
