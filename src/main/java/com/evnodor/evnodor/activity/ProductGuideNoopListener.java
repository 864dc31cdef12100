/*
 * Empty click handler; MainPageChangeListener sets it on leftImage so the guide image takes taps
 * without acting on them.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ProductGuideNoopListener implements View.OnClickListener {
   final MainPageChangeListener parent;

   ProductGuideNoopListener(MainPageChangeListener parent) {

      this.parent = parent;
   }

   @Override
   public void onClick(View v) {
   }
}
