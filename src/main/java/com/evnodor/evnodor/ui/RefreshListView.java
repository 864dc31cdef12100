package com.evnodor.evnodor.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载更多的列表: when the user scrolls to the last row, the footer shows "加载中..." and the
 * listener is asked for the next page. Pull-to-refresh itself is left to the SwipeRefreshLayout
 * around the list.
 * <p>
 * Paging is off until finishLoadMore is first called, so the empty list does not ask for a second
 * page before the first one is in. After each page the caller says how paging stands:
 * finishLoadMore when more pages remain (the footer hides and the next scroll to the end loads
 * again), startLoadMore when every page is loaded or a page came back empty (the footer shows
 * "没有更多了" and scrolling asks for nothing more until finishLoadMore is called again).
 */
public class RefreshListView extends ListView {
    private OnLoadMoreListener listener;
    private TextView footerView;
    private boolean canLoadMore;
    private boolean loading;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.parseColor("#999999"));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(View.GONE);
        // The text is hidden inside a holder, because a hidden footer row itself would still take
        // its height. Added here, before any adapter is set, which old ListViews require.
        LinearLayout footerHolder = new LinearLayout(context);
        footerHolder.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footerHolder, null, false);
        setOnScrollListener(new EndScrollListener());
    }

    public void setOnRefreshListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The page in progress is done and more remain.
     */
    public void finishLoadMore() {
        loading = false;
        canLoadMore = true;
        footerView.setVisibility(View.GONE);
    }

    /**
     * Every page is loaded: paging stops at the end of the list.
     */
    public void startLoadMore() {
        loading = false;
        canLoadMore = false;
        footerView.setText("没有更多了");
        footerView.setVisibility(View.VISIBLE);
    }

    private class EndScrollListener implements OnScrollListener {
        private boolean atEnd;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && atEnd && canLoadMore && !loading && listener != null) {
                loading = true;
                footerView.setText("加载中...");
                footerView.setVisibility(View.VISIBLE);
                listener.onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        }
    }
}
