/*
 * Shows the signed-in user's collected street photos in a two-column grid that can be pulled to
 * refresh. It registers with EventBus in onCreate and unregisters in onDestroy, builds its views
 * in initViews, and then queries EvnodorStreetPhotosCollection for the user's rows, newest first,
 * 20 at a time. Results go to PhotoIdsCallback together with the skip value, and
 * PhotoRefreshHandler handles the follow-up message. A FavoriteChangedEvent restarts loading from
 * the first row. Paging and list fields are package-visible so those helpers can use them.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.content.Context;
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

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.CollectionChangedEvent;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;
import android.support.v7.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class CollectPhotosFragment extends Fragment {
    private View rootView;
	private RecyclerView recyclerView;
    private int pageCount = 0;
    private int screenHeight;

	SwipeRefreshLayout refreshLayout;
	int screenWidth;

	int offset = 0;
    private int messageCode = 0;
    int page = 1;
    private boolean initialLoad = true;
    boolean loadingMore = false;

	ArrayList<PhotoImageInfo> photos = new ArrayList<PhotoImageInfo>();
	int photoCount = 0;
	boolean refreshing = false;
	
	int touchX = 0;
	Handler handler = new PhotoRefreshHandler(this);
    CollectPhotosAdapter adapter;

	ArrayList<String> collectedIds = new ArrayList<String>();
	boolean hasMore = true;
    private long lastTime = 0L;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos.clear();
    	EventBus.getDefault().register(this);
    	
        // Both the width and the height of the default display are stored in pixels.
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
		this.screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = View.inflate(MyApplication.getAppContext(), R.layout.refresh_list_view, null);
        initViews();
		reloadPhotos();
		
		return this.rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    EventBus.getDefault().unregister(this);
	}

    public void initViews() {
    	recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Orientation 1 is the vertical value, so a divider is drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
		adapter = new CollectPhotosAdapter(this);
		recyclerView.setAdapter(adapter);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh_layout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
	    refreshLayout.setColorSchemeResources(android.R.color.black);
        // Two spans stacked vertically, so items sit in two columns of varying height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        
	    adapter.notifyDataSetChanged();
	    
	    refreshLayout.setOnRefreshListener(new PhotosRefreshListener(this));
	    recyclerView.setOnScrollListener(new PhotosScrollListener(this));
	    recyclerView.setOnTouchListener(new PhotosTouchBlocker(this));
    }
    
    /**
     * Loads from the current offset rather than resetting it; on first creation the offset is
     * still 0.
     */
    public void reloadPhotos() {
    	loadPhotos(this.offset);
    }

    /**
     * The argument is the number of rows to skip: 0 returns rows 1–20 and 20 returns rows 21–40.
     * No query runs while nobody is signed in.
     */
    final void loadPhotos(int page) {
    	// query user collected photo ids
    	if (AVUser.getCurrentUser() != null) {
            // Emptied first so that ids from a previous page are not mixed with this one.
            collectedIds.clear();
            AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorStreetPhotosCollection");
            query.orderByDescending("createdAt");
            AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
            query.whereEqualTo("user", user);
            query.limit(20);
            query.skip(page);
            query.findInBackground(new PhotoIdsCallback(this, page));
    	}
    }
    
    @Subscribe
    public void onEventMainThread(FavoriteChangedEvent event) {
    	// Marks a refresh as in progress, turns paging back on and reloads from the newest row.
    	refreshing = true;
		hasMore = true;
		offset = 0;
		loadPhotos(this.offset);
    }
    @Subscribe
    public void onEventMainThread(CollectionChangedEvent event) {
    	// The backing list is emptied and the adapter redrawn; no reload is started here.
    	photos.clear();
    	if (adapter != null) {
    		adapter.notifyDataSetChanged();
    	}
    }
    
	@Override
	public void onPause() {
		super.onPause();
		// Uses the same label as onResume so the analytics start and end of this page pair up.
		AVAnalytics.onFragmentEnd("个人-图片收藏");
	}

	@Override
	public void onResume() {
		super.onResume();
		AVAnalytics.onFragmentStart("个人-图片收藏");
	}
}
