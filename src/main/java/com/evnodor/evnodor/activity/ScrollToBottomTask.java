/*
 * Smoothly scrolls the feedback message list to the position equal to the adapter's count, one
 * past the last row.
 */
package com.evnodor.evnodor.activity;

class ScrollToBottomTask implements Runnable {
  final FeedbackActivity activity;

  ScrollToBottomTask(FeedbackActivity activity) {
    super();
    this.activity = activity;
  }

  public void run() {
    activity.messageList.smoothScrollToPosition(activity.messageList.getAdapter().getCount());
  }
}
