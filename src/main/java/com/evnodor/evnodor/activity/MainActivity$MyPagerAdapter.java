/*
 * Feeds MainActivity's ViewPager from the fragment list the activity builds. The page count is
 * fixed at 4 to match the four fragments added in setupViewPager.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainActivity$MyPagerAdapter extends FragmentPagerAdapter {
    FragmentManager fragmentManager;
    final MainActivity activity;

    public MainActivity$MyPagerAdapter(MainActivity mainActivity, FragmentManager fm) {
        super(fm);
        activity=mainActivity;
        fragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the page index as text, for example "2" for the third page.
        return "" + position;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the activity's list directly, so the list must hold at least four fragments
        // before the pager asks for pages.
        return activity.fragments.get(position);
    }
}
