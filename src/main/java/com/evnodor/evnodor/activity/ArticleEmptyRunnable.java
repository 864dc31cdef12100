/*
 * Runnable tied to an image-click thread; its run method does nothing when executed.
 */
package com.evnodor.evnodor.activity;

class ArticleEmptyRunnable implements Runnable {
    final ArticleImageClickThread task;

    ArticleEmptyRunnable(ArticleImageClickThread task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
