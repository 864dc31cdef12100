/*
 * Drives the profile page. It shows the signed-in user's name and avatar, unread badges read from
 * boolean preferences, and three collection tabs in a ViewPager. Changing the avatar is a chain of
 * activity results: a gallery pick (160) or camera shot (161) leads to a system crop (162). The
 * crop writes external-storage photo.png, which handleCropResult decodes, shows, rewrites and
 * uploads as the user's "headPortrait". The fragment joins the EventBus in onCreate and leaves it
 * in onDestroy, so events can arrive whenever the fragment exists. The handlers touch views that
 * only exist once onCreateView has run.
 */
package com.evnodor.evnodor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.ArticleChangedEvent;
import com.evnodor.evnodor.helper.CartRefreshEvent;
import com.evnodor.evnodor.helper.CollectionChangedEvent;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;
import com.evnodor.evnodor.helper.FavoriteChangedEvent2;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.LoginStateEvent;
import com.evnodor.evnodor.helper.NetworkEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.helper.UserInfoChangedEvent;
import com.evnodor.evnodor.helper.UserRefreshEvent;
import com.evnodor.evnodor.fragment.meFragment.CollectArticlesFragment;
import com.evnodor.evnodor.fragment.meFragment.CollectPhotosFragment;
import com.evnodor.evnodor.fragment.meFragment.CollectProdFragment;
import com.evnodor.evnodor.ui.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MeFragment extends Fragment {
    /**
     * These are the pixel width and height of the cropped avatar, passed to the crop intent as
     * outputX and outputY.
     */
    private static int cropWidth = 480;
    private static int cropHeight = 480;
    /**
     * Both storage permissions are requested together, though requestStoragePermission checks only
     * the write permission to decide whether to ask.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView settingsIcon;
    private View rootView;
    CircleImageView avatarView;
    TextView usernameView;
    AppBarState eventHandler;
    LinearLayout contentLayout;
    ViewPager viewPager;
    private TitledFragmentPagerAdapter pagerAdapter;
    TextView feedbackText;
    Button paidButton;
    Button processButton;
    Button finishButton;
    TextView titleText;
    private LinearLayout profileLayout;
    private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    ImageView feedbackIcon;
    TextView orderText;
    TextView serviceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The permission request is asynchronous. The dialog appears while the view is still being
        // built, and nothing here waits for the answer.
        requestStoragePermission(getActivity());
        rootView = inflater.inflate(R.layout.fragment_me, null);
        titleText = (TextView) rootView.findViewById(R.id.profile_title);
        avatarView = (CircleImageView) rootView.findViewById(R.id.profile_image);
        usernameView = (TextView) rootView.findViewById(R.id.userName);
        feedbackText = (TextView) rootView.findViewById(R.id.feedback_face);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.main_content);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
        paidButton = (Button) rootView.findViewById(R.id.pending_task_list_pending_button);
        processButton = (Button) rootView.findViewById(R.id.in_progress_button);
        finishButton = (Button) rootView.findViewById(R.id.completed_button);
        viewPager = (ViewPager) rootView.findViewById(R.id.profile_viewpager);
        // A limit of 3 keeps pages within three positions of the current one alive, so all three
        // collection tabs stay loaded.
        viewPager.setOffscreenPageLimit(3);
        // bindUserInfo must come after the findViewById calls above, because it uses usernameView,
        // avatarView and the three order buttons.
        bindUserInfo();
        setupToolbar();
        setupViewPager();
        setupAppBar();
        return rootView;
    }

    /**
     * Fills the header from AVUser and wires every click listener. Each listener gets this
     * fragment so it can call back into it.
     */
    public void bindUserInfo() {
        // When nobody is signed in, the name and avatar keep their layout defaults, but the badges
        // and listeners below are still set.
        if (AVUser.getCurrentUser() != null) {
            usernameView.setText(AVUser.getCurrentUser().getUsername());
            AVFile avatar = (AVFile) AVUser.getCurrentUser().get("headPortrait");
            // With an avatar file but a null URL, nothing is loaded and the current image stays.
            // Only a missing file shows the placeholder.
            if (avatar != null) {
                String url = avatar.getUrl();
                if (url != null) {
                    Glide.with(MyApplication.getAppContext()).load(url).centerCrop().into(avatarView);
                }
            } else {
                avatarView.setImageResource(R.drawable.placeholder_avatar);
            }

        }
        this.feedbackIcon = (ImageView) rootView.findViewById(R.id.feedback_icon);
        // The badge icons are chosen from boolean preferences. The icon with "message" in its name
        // appears while the flag is true.
        if (PrefsUtils.getBoolean("yjfk_message")) {
            feedbackIcon.setImageResource(R.drawable.feedback_icon_message);
        } else {
            feedbackIcon.setImageResource(R.drawable.feedback_icon);
        }
        feedbackIcon.setOnClickListener(new SettingClickListener(this));
        orderText = (TextView) rootView.findViewById(R.id.text_orders);
        // Any one of the four order flags being true is enough to show the order badge.
        // onActivityResult repeats this same test for request code 1001.
        if (PrefsUtils.getBoolean("order_message_paid") || PrefsUtils.getBoolean("order_message_unpaid") || PrefsUtils.getBoolean("order_message_process") || PrefsUtils.getBoolean("order_message_finish")) {
            Drawable drawable = getResources().getDrawable(R.drawable.order_icon_message);
            drawable.setBounds(9, 0, 0, 0);
            orderText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.order_icon);
            drawable.setBounds(9, 0, 0, 0);
            orderText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        orderText.setOnClickListener(new OrdersClickListener(this));
        avatarView.setClickable(true);
        avatarView.setOnClickListener(new AvatarPickerClickListener(this));
        profileLayout = (LinearLayout) rootView.findViewById(R.id.profile_layout);
        profileLayout.setOnClickListener(new AvatarPickerRepeatClickListener(this));
        serviceText = (TextView) rootView.findViewById(R.id.text_service);
        if (PrefsUtils.getBoolean("kefu_message")) {
            Drawable drawable = getResources().getDrawable(R.drawable.kefu_icon_message);
            drawable.setBounds(9, 0, 0, 0);
            serviceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.kefu_icon);
            drawable.setBounds(9, 0, 0, 0);
            serviceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        serviceText.setOnClickListener(new OnlineServiceClickListener(this));
        settingsIcon = (ImageView) rootView.findViewById(R.id.profile_settings);
        settingsIcon.setOnClickListener(new MessageClickListener(this));
        usernameView.setOnClickListener(new NameEditClickListener(this));
        paidButton.setOnClickListener(new TabZeroClickListener(this));
        processButton.setOnClickListener(new TabOneClickListener(this));
        finishButton.setOnClickListener(new TabTwoClickListener(this));
    }


    private void setupAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void setupToolbar() {
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        // The title is disabled and the scrim is transparent, so the collapsed toolbar shows no
        // title text and no colour overlay.
        collapsingToolbar.setTitleEnabled(false);
        collapsingToolbar.setContentScrimColor(getResources().getColor(android.R.color.transparent));
    }

    private void setupViewPager() {
        // Tab positions follow the order of addFragment below: 0 is 单品, 1 is 街拍, 2 is 文章.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.clearFragments();

        pagerAdapter.addFragment(new CollectProdFragment(), "单品");
        pagerAdapter.addFragment(new CollectPhotosFragment(), "街拍");
        pagerAdapter.addFragment(new CollectArticlesFragment(), "文章");
        viewPager.setAdapter(pagerAdapter);
    }


    final void pickImageFromGallery() {
        // The result arrives in onActivityResult under request code 160, where the picked image's
        // URI is sent to cropImage.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 160);
    }

    /**
     * Starts the camera under request code 161. The chain continues only if external storage is
     * mounted.
     */
    final void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When storage is mounted, the camera writes the full image to photo.png, and
        // onActivityResult crops that file. Otherwise no output file is given, and the 161 result
        // only shows a toast.
        if (isSdCardMounted()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                    new File(Environment.getExternalStorageDirectory(), "photo.png")));
        }
        startActivityForResult(intent, 161);
    }

    /**
     * 处理裁剪结果
     */
    private void handleCropResult(Intent data) {
        // The crop was started with return-data false, so the image is read from the crop's output
        // file, not from the intent's extras.
        if (data.getExtras() != null) {
            File tempFile = new File(Environment.getExternalStorageDirectory() + "/photo.png");
            Bitmap photo = BitmapFactory.decodeFile(String.valueOf(tempFile));
            avatarView.setImageBitmap(photo);
            AVAnalytics.onEvent(MyApplication.getAppContext(), "个人页面点击切换头像");
            // The crop asked for JPEG output into photo.png. saveBitmap rewrites the same path as
            // PNG data, which BitmapFactory reads by content, not by file name.
            saveBitmap(photo, "photo");
        }
        // This upload runs whether or not extras were present. If photo.png is absent,
        // withAbsoluteLocalPath throws FileNotFoundException and the failure toast shows. It also
        // requires a signed-in user.
        try {
            AVFile avFile = null;
            avFile = AVFile.withAbsoluteLocalPath("photo.png", Environment.getExternalStorageDirectory() + "/photo.png");
            // Putting the AVFile on the user makes the file part of the user save, so one
            // background save uploads the image and stores the reference.
            AVUser.getCurrentUser().put("headPortrait", avFile);
            // The save runs in the background, and the result toast appears once the upload
            // finishes.
            AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        ToastUtils.showToast("保存头像成功");
                    } else {
                        e.printStackTrace();
                        ToastUtils.showToast("失败了");
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast("失败了");
        }
    }

    /**
     * Asks only when write permission is missing. Request code 1 sends the answer to the
     * activity's onRequestPermissionsResult, not to this fragment.
     */
    public static void requestStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    storagePermissions, 1);
        }
    }

    /**
     * Overwrites <external storage>/<bitName>.png. PNG is lossless, so the quality value 90 has no
     * effect. Exceptions are swallowed, and a failed write leaves no file behind.
     */
    private void saveBitmap(Bitmap bitmap, String bitName) {
        requestStoragePermission(getActivity());
        File file;
        file = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".png");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // After a successful compress and close, out is set to null. The finally block uses
            // that as the success marker. If compress returns false or an exception is thrown, out
            // stays non-null, so finally closes the stream and deletes the partial file.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
                out = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                file.delete();
            }
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 图像裁剪
     */
    public void cropImage(Uri uri) {
        // This uses the system crop activity's intent action and extras. The result returns under
        // request code 162. Because return-data is false, the cropped image is only in the
        // "output" file, which is the same photo.png the camera writes.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*"); //设置要裁剪的图片
        intent.putExtra("crop", "true"); //允许裁剪
        intent.putExtra("aspectX", 1); //宽高比例1:1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropWidth); //裁剪后宽度
        intent.putExtra("outputY", cropHeight); //裁剪后高度
        intent.putExtra("output", Uri.parse("file://" + new File(Environment.getExternalStorageDirectory() + "/photo.png").getAbsolutePath()));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 162);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult runs only for this one request/result pair. Every other code is
        // handled below without it.
        if (requestCode == 200 && resultCode == 200) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        Activity activity = getActivity();
        // A cancelled pick, capture or crop stops the chain here. A cancelled 1001 result also
        // skips the order badge refresh.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // This re-reads the four order flags so the order badge matches what changed while the
        // other activity was open.
        if (requestCode == 1001) {
            if (PrefsUtils.getBoolean("order_message_paid") || PrefsUtils.getBoolean("order_message_unpaid") || PrefsUtils.getBoolean("order_message_process") || PrefsUtils.getBoolean("order_message_finish")) {
                Drawable drawable = getResources().getDrawable(R.drawable.order_icon_message);
                drawable.setBounds(9, 0, 0, 0);
                orderText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.order_icon);
                drawable.setBounds(9, 0, 0, 0);
                orderText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        switch (requestCode) {
            case 160:
                if (data != null) {
                    // getData() is the URI of the picked image, and it goes straight to the crop.
                    cropImage(data.getData());
                }
                break;
            case 161:
                // Storage is checked again because the camera only wrote photo.png when it was
                // mounted at capture time.
                if (isSdCardMounted()) {
                    cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.png")));
                } else {
                    Toast.makeText(MyApplication.getAppContext(), "您的手机没有SD卡", Toast.LENGTH_LONG).show();
                }
                break;
            case 162:
                if (data != null) {
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike bindUserInfo, this skips both null and empty URLs and never sets the placeholder. The
     * old avatar stays if the new user has none.
     */
    public void refreshUser() {
        if (AVUser.getCurrentUser() != null) {
            usernameView.setText(AVUser.getCurrentUser().getUsername());
            AVFile avatar = (AVFile) AVUser.getCurrentUser().get("headPortrait");
            if (avatar != null) {
                String url = avatar.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(MyApplication.getAppContext()).load(url).centerCrop().into(avatarView);
                }
            }
            // These four events go out only when a user is signed in, so a signed-out refresh
            // leaves other subscribers alone.
            EventBus.getDefault().post(new CollectionChangedEvent());
            EventBus.getDefault().post(new FavoriteChangedEvent());
            EventBus.getDefault().post(new ArticleChangedEvent());
            EventBus.getDefault().post(new FavoriteChangedEvent2());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate. Leaving it out would keep the fragment
        // subscribed after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UserRefreshEvent event) {
        refreshUser();
    }

    @Subscribe
    public void onEventMainThread(KefuMessageEvent event) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise. getActivity() must be non-null, so the fragment must still be attached.
        getActivity().runOnUiThread(new KefuIconRunnable(this));
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangedEvent event) {
        // This touches the view directly and assumes a signed-in user, because getCurrentUser() is
        // dereferenced without a check.
        usernameView.setText(AVUser.getCurrentUser().getUsername());
    }

    @Subscribe
    public void onEventMainThread(LoginStateEvent event) {
        getActivity().runOnUiThread(new FeedbackIconRunnable(this));
    }

    @Subscribe
    public void onEventMainThread(CartRefreshEvent event) {
        getActivity().runOnUiThread(new OrderIconRunnable(this));
    }

    @Subscribe
    public void onEventMainThread(NetworkEvent event) {
        getActivity().runOnUiThread(new MessageBadgeRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onFragmentStart in onResume so analytics measures time on the profile
        // page.
        AVAnalytics.onFragmentEnd("首页-个人");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("首页-个人");
    }

}
