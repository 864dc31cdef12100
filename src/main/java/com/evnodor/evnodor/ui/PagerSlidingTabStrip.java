/*
 * Builds one tab label per page title of a ViewPager's adapter and draws a line under them that
 * follows the pager. setViewPager must be called after the pager has its adapter. It registers a
 * page listener whose scroll callbacks store currentPosition and currentOffset for onDraw and
 * scroll the strip, and whose selection callback recolours the tabs. Tapping a tab turns the
 * pager, which then drives the same callbacks.
 */
package com.evnodor.evnodor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部标签栏: one tab per page title of the ViewPager it is given. Tapping a tab turns the pager to
 * that page; swiping the pager moves the line under the tabs and scrolls the strip so the current
 * tab stays in view. The current tab's text is dark, the others grey.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private LinearLayout tabsLayout;
    private ViewPager pager;
    private Typeface typeface;
    private int textSize = 14;
    private int currentPosition;
    private float currentOffset;
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs are narrower than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView skips onDraw by default when it has no background, so without this
        // line the indicator is never painted.
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = dp(2);
    }

    /**
     * Applies to the tabs now and to those built later by setViewPager.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTypeface(typeface);
        }
    }

    /**
     * size is in sp.
     */
    public void setTextSize(int size) {
        textSize = size;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * The pager must already have its adapter; the tabs are built from its page titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets an empty strip instead of a null dereference.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(14), 0, dp(14), 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
            tab.setOnClickListener(new TabClickListener(i));
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The offset starts at 0 so the line sits squarely under the current tab until the first
        // scroll callback arrives.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        // Reads the pager rather than currentPosition, because currentPosition is the left page of
        // a pair during a swipe.
        int selected = pager.getCurrentItem();
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void scrollToTab(int position, float offset) {
        // Skips positions that have no tab, such as pages added to the adapter after setViewPager
        // built the tabs.
        if (position >= tabsLayout.getChildCount()) {
            return;
        }
        View tab = tabsLayout.getChildAt(position);
        // Keeps the current tab near the middle of the strip.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // For a tab with left 300 and width 100, an offset of 0.5 and a strip width of 400, x =
        // 300 + 50 - 150 = 200. HorizontalScrollView.scrollTo clamps values past either end of the
        // content.
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsLayout.getChildCount() == 0 || currentPosition >= tabsLayout.getChildCount()) {
            return;
        }
        View tab = tabsLayout.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two pages the line slides and stretches towards the next tab.
        if (currentOffset > 0 && currentPosition + 1 < tabsLayout.getChildCount()) {
            View next = tabsLayout.getChildAt(currentPosition + 1);
            // The line moves from one tab's edges to the next tab's edges; with left 0, next left
            // 100 and offset 0.25, the left edge is 25.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Tab bounds are in content coordinates, which match the canvas here because the view's
        // scroll offset is applied before onDraw.
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; 14 at density 2.625 gives 36.75 + 0.5, which truncates to
        // 37.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen and positionOffset is the fraction,
            // from 0 up to 1, towards position + 1.
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Colours change only when a page is selected, not while the pager is being dragged.
            updateTabColors();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class TabClickListener implements View.OnClickListener {
        /**
         * Holds the index of the tab that this listener was built for.
         */
        final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The pager's own scrolling then calls onPageScrolled and onPageSelected, which move
            // the line and recolour the tabs.
            pager.setCurrentItem(position);
        }
    }
}
