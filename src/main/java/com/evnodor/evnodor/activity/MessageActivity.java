/*
 * Lists the current user's messages fetched from the backup server, with pull-to-refresh. The
 * screen has three mutually exclusive states, loading, list and empty, and each show method sets
 * all three views so exactly one is visible. It starts in the loading state and requests messages
 * right away. Pull-to-refresh and a tap on the empty text both repeat the same request, whose
 * result goes to MessageListCallback.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.MessageInfo;
import android.support.v7.widget.DividerItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

public class MessageActivity extends BaseActivity {

    MessageAdapter messageAdapter;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    AVLoadingIndicatorView loadingIndicator;
    Typeface typeface;
    private TextView emptyText;
    MessageInfo messageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        try {
            // A font that fails to load leaves typeface null, and initViews then skips applying
            // it.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {

        }
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadingIndicator.setVisibility(View.GONE);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresher_message_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_fragment_message);
        emptyText = (TextView) findViewById(R.id.empty_text_fragment_message);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avloadingIndicatorView);
        // Set before the first request so only the indicator shows while loading.
        showLoading();
        ImageView backView = (ImageView) findViewById(R.id.back);
        TextView titleView = (TextView) findViewById(R.id.text2);
        titleView.setText("消息列表");

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backView.setVisibility(View.VISIBLE);

        titleView.setVisibility(View.VISIBLE);

        if (null != typeface) {
            emptyText.setTypeface(typeface);
            titleView.setTypeface(typeface);
        }

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
        messageAdapter = new MessageAdapter(this);
        recyclerView.setAdapter(messageAdapter);
        // 配置下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.black);
        // Moves the refresh spinner to 24dp from the top, converted to pixels and truncated: at
        // density 3.0 that is 72 px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This replaces the staggered manager set above; the last setLayoutManager call decides
        // the layout, so the list shows as a plain vertical list.
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages();
            }
        });
        loadMessages();
    }


    /**
     * Needs a logged-in user: getCurrentUser() returning null would throw here. Example URL for
     * object id "abc": backupBaseUrl + "users/abc/messages".
     */
    final void loadMessages() {
        OkHttpUtils//
                .get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/messages")//
                .tag(this)//
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())//
                .execute(new MessageListCallback(this));
    }

    /**
     * Hides the refresh layout together with the list inside it and shows the tappable empty text.
     */
    final void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    final void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    final void showList() {
        refreshLayout.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("消息页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("消息页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending message requests tagged with this activity before it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
