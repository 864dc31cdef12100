/*
 * Runs on the UI thread after the SMS is sent. It shows a toast, then makes the code field
 * focusable and focused so the user can type the code at once.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;

class SmsSentRunnable implements Runnable {
    final SendSmsTask task;

    SmsSentRunnable(SendSmsTask sendSmsTask) {
        task = sendSmsTask;
    }

    public void run() {
        ToastUtils.showToast("发送成功");
        task.activity.codeInput.setFocusable(true);
        task.activity.codeInput.setFocusableInTouchMode(true);
        task.activity.codeInput.requestFocus();
        task.activity.codeInput.findFocus();
    }
}
