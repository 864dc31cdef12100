/*
 * Builds the article home tab: one ArticleListFragment per enabled category, shown in a ViewPager
 * with a sliding tab strip. loadCategories queries the enabled rows of "EvnodorArticleCategories"
 * in ascending "order", using the network first and the cache when the network fails. The result
 * goes to ShouYeFindCallback, which is given this fragment. setupPages reads the static
 * categoryNames list, which is shared by every instance and outlives the fragment. The loading
 * view is hidden and the content shown only at the end of setupPages.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.adapter.MainAdapter;
import com.evnodor.evnodor.fragment.shouyeFragment.ArticleListFragment;
import com.evnodor.evnodor.ui.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ShouYeFragment extends Fragment {
    private View rootView;
    private ViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private ArrayList<Fragment> pages = new ArrayList<Fragment>();
    /**
     * This is static, so the names persist across fragment instances. setupPages clears only
     * pages, not this list.
     */
    public static ArrayList<String> categoryNames = new ArrayList<>();
    private LinearLayout contentLayout;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(MyApplication.getAppContext(), R.layout.fragment_shouye, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        loadingView = rootView.findViewById(R.id.loading);
        viewPager = (ViewPager) rootView.findViewById(R.id.article_viewpager);
        tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.tabs);
        loadCategories();
        return rootView;
    }

    private void loadCategories() {
        AVQuery<AVObject> categoryQuery = new AVQuery<>("EvnodorArticleCategories");
        categoryQuery.orderByAscending("order");
        categoryQuery.whereEqualTo("enable", true);
        categoryQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // findInBackground returns immediately. Until the callback leads to setupPages, the
        // loading view stays visible and the content stays hidden.
        categoryQuery.findInBackground(new ShouYeFindCallback(this));
    }

    final void setupPages() {
        // Clearing first means repeated calls rebuild the list instead of appending. With two
        // names, pages always ends with two fragments.
        pages.clear();
        for (int i = 0; i < categoryNames.size(); i++) {
            ArticleListFragment fragment = new ArticleListFragment();
            Bundle args = new Bundle();
            // Each page gets its category name under "key". The i-th tab and the i-th page share
            // index i of categoryNames.
            args.putString("key", categoryNames.get(i));
            fragment.setArguments(args);
            pages.add(fragment);
        }
        try {
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");
            tabStrip.setTypeface(font);
        } catch (Exception e) {
        }
        tabStrip.setTextSize(14);
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager(), pages, categoryNames));
        // Using the page count keeps every category page alive while the user swipes. With an
        // empty list, ViewPager treats a limit below 1 as 1.
        viewPager.setOffscreenPageLimit(pages.size());
        // The strip is bound only after the pager has its adapter, so it sees the full set of
        // pages.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        AVAnalytics.onFragmentEnd("首页-文章");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("首页-文章");
    }

}
