package com.evnodor.evnodor.activity;

/**
 * Single tap on a street photo in an article: waits out the 200 ms double-tap window and, if no
 * later tap came, runs ArticleEmptyRunnable on the UI thread (a single tap does nothing).
 */
class ArticleImageClickThread extends Thread {
    final ArticleJsInterface jsInterface;
    final long clickTime;

    ArticleImageClickThread(ArticleJsInterface jsInterface, long clickTime) {
        this.jsInterface = jsInterface;
        this.clickTime = clickTime;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (jsInterface.activity.scrollTop == clickTime) {
            jsInterface.activity.runOnUiThread(new ArticleEmptyRunnable(this));
        }
    }
}
