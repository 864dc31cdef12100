/*
 * Opens the all-brands screen when one particular sticky grid header is clicked, the one whose id
 * equals the size of the fragment's firstList; clicks on other headers do nothing.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnodor.evnodor.activity.AllBrandActivity;
import com.evnodor.evnodor.activity.MyApplication;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

class AllBrandClickListener implements StickyGridHeadersGridView.OnHeaderClickListener {
            final CategoryFragment categoryFragment;

    AllBrandClickListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
            public void onHeaderClick(AdapterView<?> parent, View view, long id) {
                // The list size is read at click time. If firstList has 3 entries, only the header
                // with id 3 reacts, so changing that list's length changes which header opens the
                // screen.
                if(id==categoryFragment.firstList.size())
                {
                    Intent intent = new Intent(MyApplication.getAppContext(), AllBrandActivity.class);
                    categoryFragment.startActivity(intent);
                }
            }

        }
