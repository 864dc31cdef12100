/*
 * Shows one article image full screen, with a button that collects or uncollects the matching
 * street photo for the signed-in user. The image URL arrives as the imgurl extra. It is used both
 * to load a screen-width copy through Glide and to find the EvnodorStreetPhotos row by a substring
 * match on image.url. Collect state is resolved by background queries whose callbacks receive this
 * activity, and toggleStreetPhotoCollection queries by URL first while photoObjectId is still
 * empty.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class ArticlePhotoActivity extends BaseActivity {
    /**
     * None of these is assigned by this class's methods. While photoObjectId is null or empty, a
     * collect tap queries by URL instead of writing. imageWidth and imageHeight are saved as they
     * stand, which is 0 until they are set.
     */
    String photoObjectId;
    int imageWidth, imageHeight;
    String imageUrl;
    private ImageView photoView;
    ImageButton collectButton;
    PhotoCollectDao streetPhotoCollectionChecker;

    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        imageUrl = getIntent().getStringExtra("imgurl");

        photoView = (ImageView) findViewById(R.id.image_view_photo);
        collectButton = (ImageButton) findViewById(R.id.collect_button);
        streetPhotoCollectionChecker = new PhotoCollectDao();

        // The display width in pixels is read once and becomes the w value of the image request
        // below.
        this.screenWidth = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // For example, a 1080-pixel-wide display requests imageUrl?imageView2/2/w/1080. The SOURCE
        // strategy keeps the downloaded original in the disk cache.
        Glide.with(MyApplication.getAppContext()).load(imageUrl + "?imageView2/2/w/" + this.screenWidth).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).fitCenter().centerCrop().into(photoView);
        loadCollectState();
        collectButton.setOnClickListener(new ArticlePhotoActionClickListener(ArticlePhotoActivity.this));
        photoView.setOnClickListener(new ArticlePhotoCloseClickListener(ArticlePhotoActivity.this));

    }

    /**
     * Signed-out users see the uncollected icon without any query. For signed-in users,
     * ArticlePhotoFindCallback decides the state from the URL match.
     */
    private void loadCollectState() {
        if (AVUser.getCurrentUser() != null) {
            AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorStreetPhotos");
            query.whereContains("image.url", imageUrl);
            query.findInBackground(new ArticlePhotoFindCallback(ArticlePhotoActivity.this));
        } else {
            collectButton.setImageResource(R.drawable.photo_uncollect_button);
        }
    }

    final void toggleStreetPhotoCollection(final String photoUrl) {
        if (AVUser.getCurrentUser() != null) {
            if (TextUtils.isEmpty(photoObjectId)) {
                // 还没有取得图片的 objectId，先按图片地址查询
                AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorStreetPhotos");
                query.whereContains("image.url", photoUrl);
                query.findInBackground(new ArticlePhotoSaveFindCallback(ArticlePhotoActivity.this, photoUrl));
            } else {
                // Collecting flips the icon first. It then saves a row with pointers to the photo
                // and the user, plus the URL and the stored dimensions; anyone may read the row
                // and only the current user may write it.
                if (!streetPhotoCollectionChecker.isCollected(photoObjectId)) {
                    collectButton.setImageResource(R.drawable.photo_collect_button);
                    AVObject photoObject = AVObject.createWithoutData("EvnodorStreetPhotos", photoObjectId);
                    AVObject userObject = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                    AVObject collectionObject = new AVObject("EvnodorStreetPhotosCollection");
                    collectionObject.put("streetPhotos", photoObject);
                    collectionObject.put("user", userObject);
                    collectionObject.put("imageHeight", imageHeight);
                    collectionObject.put("imageUrl", photoUrl);
                    collectionObject.put("imageWidth", imageWidth);
                    AVACL acl = new AVACL();
                    acl.setPublicReadAccess(true);
                    acl.setPublicWriteAccess(false);
                    acl.setWriteAccess(AVUser.getCurrentUser(), true);
                    collectionObject.setACL(acl);
                    collectionObject.saveInBackground(new ArticlePhotoCollectSaveCallback(ArticlePhotoActivity.this, photoUrl));
                } else {
                    // Uncollecting queries the current user's rows for this photo and leaves the
                    // handling of the matches to ArticlePhotoUnfavoriteQueryCallback.
                    collectButton.setImageResource(R.drawable.photo_uncollect_button);
                    AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorStreetPhotosCollection");
                    query.whereEqualTo("user", AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId()));
                    query.whereEqualTo("streetPhotos", AVObject.createWithoutData("EvnodorStreetPhotos", photoObjectId));
                    query.findInBackground(new ArticlePhotoUnfavoriteQueryCallback(ArticlePhotoActivity.this));
                    // The event is posted right away, before the background query has returned.
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                }
            }
        } else {
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.right_enter, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("文章图片大图页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("文章图片大图页");
        MobclickAgent.onResume(this);
    }
}
