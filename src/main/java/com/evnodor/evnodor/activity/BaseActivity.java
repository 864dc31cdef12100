/*
 * Serves as the common base for these screens. It is an AutoLayoutActivity whose context is
 * wrapped by Calligraphy, with activity_main as a default layout that each subclass here replaces
 * by calling setContentView after super.onCreate.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.os.Bundle;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.AutoLayoutActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AutoLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
