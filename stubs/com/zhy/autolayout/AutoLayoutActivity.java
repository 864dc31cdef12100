// Stand-in for AutoLayout (com.zhy.autolayout): the base activity, a plain AppCompatActivity;
// the app's layouts are written in dp, so nothing is rescaled.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
