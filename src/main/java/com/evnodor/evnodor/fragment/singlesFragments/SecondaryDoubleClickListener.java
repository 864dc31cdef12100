package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.View;

// 点击监听事件
class SecondaryDoubleClickListener implements View.OnClickListener {
    final int position;
    final SingSecondaryAdapter adapter;

    SecondaryDoubleClickListener(SingSecondaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every click bumps clickCount. A pending delay thread opens the product only if no later
        // click has changed it since.
        adapter.fragment.clickCount++;
        long currentTime = System.currentTimeMillis();
        // 判断是否快速连续点击，两次点击间隔小于200ms为连续点击事件
        if (adapter.fragment.lastUpdateTime != 0 && currentTime - adapter.fragment.lastUpdateTime < 200) {
            adapter.fragment.collectProduct(position);
            // Moving the stamp back 200 ms means a third quick click is not counted as another
            // double click.
            adapter.fragment.lastUpdateTime = currentTime - 200;
        } else {
            // 延时线程，判断是否做单机或双击操作
            scheduleClickCheck(adapter.fragment.clickCount);
            adapter.fragment.lastUpdateTime = currentTime;
        }
    }

    // 延时检查是否为单击
    private void scheduleClickCheck(final long lastCurrent) {
        new SecondaryClickDelayThread(this, lastCurrent).start();
    }

}
