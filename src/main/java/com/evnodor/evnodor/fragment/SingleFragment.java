/*
 * Builds the home single screen: a banner carousel loaded over HTTP, a two-page content pager
 * switched by two tab buttons, a rotating filter toggle, and a cart badge with search and cart
 * entry points. onCreateView wires the views and listeners, then starts the banner request, and
 * BannerCallback fills activityInfo and the dots. The fragment is registered with EventBus from
 * onCreate to onDestroy, refreshing the cart count on CartChangedEvent and posting
 * FilterToggleEvent when the toggle flips.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.adapter.MainAdapter;
import com.evnodor.evnodor.bean.ActivityInfo;
import com.evnodor.evnodor.fragment.singlesFragments.DiscFragment;
import com.evnodor.evnodor.fragment.singlesFragments.SingFragment;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.DensityUtils;
import com.evnodor.evnodor.helper.FilterToggleEvent;
import com.evnodor.evnodor.helper.SlideHandler;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SingleFragment extends Fragment implements View.OnClickListener {
    private ImageButton toggleButton;

    private ViewPager contentPager;
    private ArrayList<Fragment> fragments;
    private MainAdapter pagerAdapter;

    public ViewPager bannerPager;
    LinearLayout dotsLayout;
    private RelativeLayout cartLayout;
    private ImageButton cartButton;


    /**
     * BannerCallback sets this after a successful parse, and BannerPagerAdapter and
     * BannerItemClickListener read it, so it is null until banners load.
     */
    ActivityInfo activityInfo;
    /**
     * This flag is static, so it outlives any single view and is shared by every instance;
     * initViews reads it to restore the toggle's angle.
     */
    public static boolean isExpanded = false;
    TextView countText;

    /**
     * The handler gets the fragment only wrapped in a WeakReference, and onDestroy clears its
     * queued messages.
     */
    public SlideHandler carouselHandler = new SlideHandler(new WeakReference<SingleFragment>(this));

    private View rootView;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with the unregister in onDestroy, so events are delivered
        // for the fragment's whole life, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on fragment_single's root are
        // not applied.
        rootView = inflater.inflate(R.layout.fragment_single, null);
        initViews();
        // loadBanners must run after initViews, because its callback uses bannerPager and
        // dotsLayout.
        loadBanners();
        initAppBar();
        initCollapsingToolbar();
        return rootView;
    }

    private void initViews() {
        TextView allText = (TextView) rootView.findViewById(R.id.all);
        RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_layout);
        bannerPager = (ViewPager) rootView.findViewById(R.id.image_carousel);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.dots);
        cartLayout = (RelativeLayout) rootView.findViewById(R.id.shopping_cart_layout);
        cartButton = (ImageButton) rootView.findViewById(R.id.shopping_cart);
        final Button onButton = (Button) rootView.findViewById(R.id.on_button);
        final Button allButton = (Button) rootView.findViewById(R.id.all_button);
        countText = (TextView) rootView.findViewById(R.id.shopping_cart_count);

        // Outline providers exist from API 21. Clearing and then setting BOUNDS gives the app bar
        // an outline taken from its rectangular bounds.
        if (Build.VERSION.SDK_INT >= 21) {
            rootView.findViewById(R.id.appbar).setOutlineProvider(null);
            rootView.findViewById(R.id.appbar).setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        // The font asset is loaded again on every view creation; getActivity() is non-null while
        // onCreateView runs.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");
        countText.setTypeface(typeface);
        onButton.setTypeface(typeface);
        allButton.setTypeface(typeface);
        allText.setTypeface(typeface);

        toggleButton = (ImageButton) rootView.findViewById(R.id.background);
        // A new view starts at 0 degrees, so draw it at the angle the shared flag holds.
        if (isExpanded) {
            RotateAnimation restore = new RotateAnimation(90, 90,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            restore.setDuration(0);
            restore.setFillAfter(true);
            toggleButton.startAnimation(restore);
        }
        allButton.setOnClickListener(this);
        onButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        // The starting colors mark the first tab as selected, matching the content pager's initial
        // page 0; TabColorPageListener updates them after that.
        allButton.setTextColor(Color.parseColor("#000000"));
        onButton.setTextColor(Color.parseColor("#a1a1a1"));
        countText.setText(""+new ShoppingCartDao().getCartCount());

        // The order matters: index 0 is DiscFragment for the all button and index 1 is
        // SingFragment for the on button, as the setCurrentItem calls in onClick expect.
        fragments = new ArrayList<Fragment>();
        fragments.add(new DiscFragment());
        fragments.add(new SingFragment());

        contentPager = (ViewPager) rootView.findViewById(R.id.content_pager);
        // The child fragment manager makes the two pages children of this fragment.
        pagerAdapter = new MainAdapter(getChildFragmentManager(), fragments);
        contentPager.setAdapter(pagerAdapter);

        contentPager.addOnPageChangeListener(new TabColorPageListener(this, allButton, onButton));

        searchLayout.setOnClickListener(new SearchClickListener(this));

        // The cart layout, cart button and count text each get their own listener class, and all
        // three apply the same signed-in check.
        cartLayout.setOnClickListener(new ShoppingCartClickListener(this));

        cartButton.setOnClickListener(new ShoppingCartButtonListener(this));

        countText.setOnClickListener(new ShoppingCartTextListener(this));

    }

    private void initCollapsingToolbar() {
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitleEnabled(false);
        collapsingToolbar.setContentScrimColor(getResources().getColor(android.R.color.transparent));

    }

    private void initAppBar() {
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.on_button:
                contentPager.setCurrentItem(1);
                break;
            case R.id.all_button:
                contentPager.setCurrentItem(0);
                break;
            case R.id.background:
                // Two 500 ms rotations around the view's center: 0 to 90 degrees and 90 back to 0.
                // fillAfter keeps the view at the end angle.
                RotateAnimation animation0 = new RotateAnimation(0, 90,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation0.setDuration(500);

                animation0.setFillAfter(true);


                RotateAnimation animation1 = new RotateAnimation(90, 0,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation1.setDuration(500);
                animation1.setFillAfter(true);

                // For example, while collapsed (false) a tap rotates the view to 90 and the flag
                // becomes true; the next tap rotates it back to 0 and clears the flag.
                if (!isExpanded) {
                    toggleButton.startAnimation(animation0);
                } else {
                    toggleButton.startAnimation(animation1);
                }

                isExpanded = !isExpanded;
                // The event is posted after the flag flips, so subscribers that read isExpanded
                // see the new state.
                EventBus.getDefault().post(new FilterToggleEvent());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending carousel message and callback, so none are handled
        // after destroy.
        carouselHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(CartChangedEvent count){
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it
        // otherwise. getActivity() must still be non-null when the event arrives.
        getActivity().runOnUiThread(new CountRefreshRunnable(this));
    }



    /**
     * The request is tagged with this fragment and cached under its own URL.
     * FIRST_CACHE_THEN_REQUEST can deliver a cached response before the network one, so
     * BannerCallback may run twice.
     */
    private void loadBanners() {
        OkHttpUtils//
                .get(ApiUrls.activityPositionsUrl)//
                .tag(this)//
                .cacheKey(ApiUrls.activityPositionsUrl)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new BannerCallback(SingleFragment.this));
    }

    /**
     * Removing all views first rebuilds the dots from scratch on each call. Each dot is 6dp square
     * with a 6dp left margin, and the first dot is focused to match page 0; three banners give
     * three dots spanning 36dp including margins.
     */
    final void buildDots(int bannerCount) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < bannerCount; i++) {
            View view = new View(MyApplication.getAppContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            layoutParams.setMargins(DensityUtils.dip2px(6), 0, 0, 0);
            view.setLayoutParams(layoutParams);

            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            dotsLayout.addView(view);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onFragmentStart in onResume under the same page name, so analytics record the
        // span while the fragment is resumed.
        AVAnalytics.onFragmentEnd("首页-单品");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("首页-单品");
    }
}
