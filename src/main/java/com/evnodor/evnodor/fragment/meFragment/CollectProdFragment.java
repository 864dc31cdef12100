/*
 * Shows the signed-in user's collected products and lets a double tap collect a product. Loading
 * runs in two background stages: loadCollections queries EvnodorProductCollection,
 * ProductQueryCallback turns the rows into product ids and queries EvnodorOfficialProducts, and
 * ProductMergeCallback appends the products in collection order before messaging RefreshHandler.
 * Collecting runs through addCollection, ProductSaveCallback and RemoveCollectionThread, which
 * records the id in ProductCollectDao and posts FavoriteChangedEvent2. This fragment receives that
 * event and reloads from the first row. Helpers share state through the package-visible fields.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.OfficialProduct;
import com.evnodor.evnodor.helper.CollectionChangedEvent;
import com.evnodor.evnodor.helper.FavoriteChangedEvent2;
import com.evnodor.evnodor.storage.ProductCollectDao;
import android.support.v7.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import me.yifeiyuan.library.PeriscopeLayout;

public class CollectProdFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private PeriscopeLayout likeLayout;
    private RelativeLayout container;
    /**
     * Raw screen coordinates of the last touch on a product row, written by ProductTouchListener
     * and used to place the heart animation.
     */
    int touchX = 0;
    int touchY = 0;
    int screenWidth = 0;
    int screenHeight = 0;
	Typeface font;

    int offset = 0;
    int page = 1;
    ArrayList<OfficialProduct> products = new ArrayList<OfficialProduct>();
    int productCount = 0;
	/**
	 * True when the first page came back with no rows; the adapter then hides both the footer's
	 * spinner and its text.
	 */
	boolean empty = false;
	SwipeRefreshLayout refreshLayout;
	ProductAdapter adapter;
	Handler handler = new RefreshHandler(this);
    /**
     * While true, CollectProdTouchListener consumes touches that reach the list.
     */
    boolean refreshing = false;
	/**
	 * Kept in a field so that RemoveCollectionThread can add the id to it after a save completes.
	 */
	ProductCollectDao collectionStore;
	ArrayList<String> collectedIds = new ArrayList<String>();
	boolean hasMore = true;
	/**
	 * Tap counter and time of the last tap, used by ProductClickListener to tell single taps from
	 * double taps.
	 */
	int tapCount = 0;
	long lastTapTime = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        products.clear();
    	EventBus.getDefault().register(this);
    	
        // Needs the font file in the app's assets and an attached activity at this point.
        this.font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
		this.screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = View.inflate(MyApplication.getAppContext(), R.layout.refresh_list_view, null);
        initViews();
		loadCollections(this.offset);
		
		return this.rootView;
	}

    public void initViews() {
    	likeLayout = (PeriscopeLayout) View.inflate(MyApplication.getAppContext(), R.layout.article_like_layout, null);
    	container = (RelativeLayout) rootView.findViewById(R.id.container);
    	container.addView(likeLayout);
    	
    	recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
	  	adapter = new ProductAdapter(this);
		recyclerView.setAdapter(adapter);
	  	refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh_layout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
	    refreshLayout.setColorSchemeResources(android.R.color.black);
	    refreshLayout.setOnRefreshListener(new RefreshListener(this));
	    recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
	    recyclerView.setOnTouchListener(new CollectProdTouchListener(this));
    }

	final void addCollection(int position) {
		// 检查是否登录
		if (AVUser.getCurrentUser() != null) {
			// 处理动画
	    	container.removeView(likeLayout);
	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(500, 500);
	    	params.setMargins(touchX - 250, touchY - 850, 0, 0);
	    	likeLayout.setLayoutParams(params);
	    	container.addView(likeLayout, params);
	    	likeLayout.addHeart();
	    	// 将单品记录到Leancloud数据库，并保存到本地收藏
			collectionStore = new ProductCollectDao();
	    	// An id already in the local store only plays the animation; nothing is saved again.
	    	if (!collectionStore.isCollected(products.get(position).objectId)) {
				AVObject evnodorStreetPhotos = AVObject.createWithoutData("EvnodorOfficialProducts", 
						products.get(position).objectId);
		    	AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
		    	AVObject photoCollection = new AVObject("EvnodorProductCollection");
				photoCollection.put("product", evnodorStreetPhotos);
		    	photoCollection.put("user", user);
				// Anyone may read the row, but only the current user may write it.
				AVACL photoCollectionACL = new AVACL();
				photoCollectionACL.setPublicReadAccess(true);
				photoCollectionACL.setPublicWriteAccess(false);
				photoCollectionACL.setWriteAccess(AVUser.getCurrentUser(), true);
				photoCollection.setACL(photoCollectionACL);
				// The position is passed on so the product id can be looked up after the save.
				photoCollection.saveInBackground(new ProductSaveCallback(this, position));
	    	}
		} else {
			Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
			startActivity(intent);
		}
	}
	
    /**
     * Uses skip-based paging, so 0 returns the newest 20 rows. With nobody signed in no query
     * runs.
     */
    final void loadCollections(int page) {
    	// query user collected product ids
    	if (AVUser.getCurrentUser() != null) {
            // Cleared before the query because ProductMergeCallback compares its size with 20 to
            // decide whether more pages exist.
            collectedIds.clear();
            AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorProductCollection");
            query.orderByDescending("createdAt");
            AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
            query.whereEqualTo("user", user);
            query.limit(20);
            query.skip(page);
            query.findInBackground(new ProductQueryCallback(this, page));
    	}
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	    EventBus.getDefault().unregister(this);	
	}
	
	@Subscribe
	public void onEventMainThread(CollectionChangedEvent event) {
		// Only the list is emptied and the adapter redrawn; no reload starts.
		products.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
    }
    
    @Subscribe
    public void onEventMainThread(FavoriteChangedEvent2 event) {
    	this.refreshing = true;
    	// Also clears the application-wide initialized flag before reloading from offset 0.
    	MyApplication.initialized = false;
		this.hasMore = true;
		offset = 0;
		loadCollections(offset);
    }
    
    @Override
	public void onPause() {
		super.onPause();
		AVAnalytics.onFragmentEnd("个人-单品收藏");
	}
    
	@Override
	public void onResume() {
		super.onResume();
		AVAnalytics.onFragmentStart("个人-单品收藏");
	}
}
