/*
 * Pages through full-size photos given as two parallel lists of URLs and ids, starting at the
 * passed position. The favorite icon is set from the local collection store for the photo on
 * screen, both at start and on each page change. Its click handling is given this activity. Saving
 * a photo runs on a background thread, and a storage-permission result starts saving the photo
 * currently shown.
 */
package com.evnodor.evnodor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {

	ViewPager viewPager;

	/**
	 * Stored at creation from the default display, read through the "window" system service.
	 */
	int screenWidth;
	ImageButton favoriteButton;

	/**
	 * Parallel lists: the URL and id at the same index describe the same photo.
	 */
	ArrayList<String> photoUrls;
	ArrayList<String> photoIds;

	/**
	 * Index of the photo on screen. It starts at the "position" extra (default 0) and follows each
	 * page selection.
	 */
	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		screenWidth = ((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth();

		favoriteButton = (ImageButton) findViewById(R.id.product_share_close_button);

		photoUrls = getIntent().getStringArrayListExtra("photos");
		photoIds = getIntent().getStringArrayListExtra("photosid");
		currentPosition = getIntent().getIntExtra("position", 0);

		// The icon is set before the pager is attached, so the first photo shows its collected
		// state at once.
		String photoId = photoIds.get(currentPosition);
		if (new PhotoCollectDao().isCollected(photoId)) {
			favoriteButton.setImageResource(R.drawable.detail_favorite_press);
		} else {
			favoriteButton.setImageResource(R.drawable.detail_favorite);
		}

		viewPager = (ViewPager) findViewById(R.id.photo_listview);
		viewPager.setAdapter(new PhotoPagerAdapter(this));
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Kept in step with the pager, so code given this activity can find the shown
				// photo.
				currentPosition = position;
				String photoId = photoIds.get(position);
				PhotoCollectDao photoCollectDao = new PhotoCollectDao();
				if (photoCollectDao.isCollected(photoId)) {
					favoriteButton.setImageResource(R.drawable.detail_favorite_press);
				} else {
					favoriteButton.setImageResource(R.drawable.detail_favorite);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});

		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
	}

	/**
	 * Each call starts a new PhotoSaveThread for the given URL.
	 */
	final void saveImage(String imageUrl) {
		PhotoSaveThread photoSaveThread = new PhotoSaveThread(PhotoActivity.this, imageUrl);
		photoSaveThread.start();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The save that asked for the storage permission goes on once it is granted.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			saveImage(photoUrls.get(viewPager.getCurrentItem()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("收藏大图页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("收藏大图页");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
