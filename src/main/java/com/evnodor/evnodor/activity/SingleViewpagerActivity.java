/*
 * Loads one activity's details by the id passed in the intent and shows them in an image list,
 * with buttons to close and to share. The request is cached under its own URL and is served from
 * the cache first, then from the network, and ActivityDetailsCallback gets the response; sharing
 * and collecting both read the loaded activityInfo. collectProduct sends guests to the login
 * screen and otherwise saves a collection record for the product in the cloud, unless the local
 * store already marks it as collected.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ActivityDetailsInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.ui.SpaceItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import me.yifeiyuan.library.PeriscopeLayout;

public class SingleViewpagerActivity extends BaseActivity {
	ActivityDetailsInfo activityInfo;
	RecyclerView recyclerView;
	private ImageButton closeButton;
	private ImageButton shareButton;
	TextView titleText;
	AVLoadingIndicatorView loadingView;
	Typeface typeface;
	/**
	 * Screen size in pixels, read once in onCreate.
	 */
	int screenWidth;
	int screenHeight;
	String activityId;
	ProductCollectDao collectionStore;
	
	RelativeLayout container;
	PeriscopeLayout periscopeLayout;
	
	int pendingCount;
	int pendingIndex;
	
	int cursor = 0;
	int loadCount = 0;
	
	long lastClickTime = 0L;
	boolean loaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singleviewpager);
		try {
			typeface = Typeface.createFromAsset(this.getAssets(), "fonts/pingfang.ttf");
		} catch (Exception e) {}
		WindowManager wm = (WindowManager) this.getSystemService( Context.WINDOW_SERVICE);  
		screenWidth = wm.getDefaultDisplay().getWidth();  
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		initViews();
		loadActivity();
	}
	
	private void initViews() {
		// The periscope view is inflated with the application context and appended as the last
		// child of the main layout.
		periscopeLayout = (PeriscopeLayout) View.inflate(MyApplication.getAppContext(), R.layout.layout_periscope, null);
		container = (RelativeLayout) this.findViewById(R.id.rl_main);
		container.addView(periscopeLayout);
		closeButton = (ImageButton) this.findViewById(R.id.ib_close);
		shareButton = (ImageButton) this.findViewById(R.id.ib_share);
		titleText = (TextView) this.findViewById(R.id.tv_refresh);
		if (typeface != null) {
			titleText.setTypeface(typeface);
		}
		recyclerView = (RecyclerView) this.findViewById(R.id.rv_image);
		SpaceItemDecoration decoration = new SpaceItemDecoration(7);
		recyclerView.addItemDecoration(decoration);
		loadingView = (AVLoadingIndicatorView) this.findViewById(R.id.avi);
		closeButton.setOnClickListener(new SingleViewpagerCloseListener(this));
		shareButton.setOnClickListener(new SingleViewpagerClickListener(this));
	}
	
	private void loadActivity() {
		// activityId is kept for the share link as well as for this request.
		activityId = getIntent().getStringExtra("id");
		OkHttpUtils
		.get(ApiUrls.activityUrl + activityId)
		.tag(this)
		.cacheKey(ApiUrls.activityUrl + activityId)
		.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
		.execute(new ActivityDetailsCallback(this));
	}
	
	final void collectProduct(int position) {
		// position indexes activityInfo.meta.activity.products, so the details must have loaded
		// before this is called.
		ServerData product = activityInfo.meta.activity.products.get(position);
		if(AVUser.getCurrentUser() != null) {
			runOnUiThread(new FloatingViewPlacer(this));
			collectionStore = new ProductCollectDao();
			// A product the local store already marks as collected gets no new record.
			if (!collectionStore.isCollected(product.id)) {
				AVObject subjectProduct = AVObject.createWithoutData("EvnodorOfficialProducts", product.id);
				AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
				AVObject collection = new AVObject("EvnodorProductCollection");
				collection.put("product", subjectProduct);
				collection.put("user", user);
				// Anyone can read the record, but only the current user can write it.
				AVACL acl = new AVACL();
				acl.setPublicReadAccess(true);
				acl.setPublicWriteAccess(false);
				acl.setWriteAccess(AVUser.getCurrentUser(), true);
				collection.setACL(acl);
				// Saved in the background; the callback receives this activity and the product.
				collection.saveInBackground(new SaveCompleteCallback(this, product));
			}
		} else {
			// A guest is sent to the login screen instead, which slides in from below.
			Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_up, 0);
		}
	}
	
	final void showShareDialog() {
		// Sharing does nothing until the details have loaded.
		if (activityInfo == null) {
			return;
		}
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(activityInfo.meta.activity.title);
		oks.setText(activityInfo.meta.activity.description);
		oks.setImageUrl(activityInfo.meta.activity.cover_image + "?imageView2/2/w/750");
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
		// The shared link is built from the main base URL and the same activity id used for
		// loading.
		oks.setUrl(ApiUrls.mainBaseUrl + "share/activity/" + activityId);
		oks.show(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/*============================友盟、Leancloud统计=========================*/
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each analytics page end here matches the page start with the same name in onResume.
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("轮播图活动页");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("轮播图活动页");
		MobclickAgent.onResume(this);
	}
	
	/*=======================================================================*/
}
