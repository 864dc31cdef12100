/*
 * Timer task that asks the input-method service to show the soft keyboard for searchInput. It runs
 * on the Timer's own thread, not the UI thread.
 */
package com.evnodor.evnodor.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchFocusTask extends TimerTask {
    final SearchActivity activity;

    SearchFocusTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.searchInput.getContext().getSystemService("input_method"))
                .showSoftInput(activity.searchInput, 0);
    }
}
