/*
 * Collects a recipient's name, region, detail address, zip code, mobile number and optional ID
 * card number and photos, then creates or updates that address on the backend. loadIntentData
 * switches into edit mode when an id is passed and prefills the form from AddressDao. Pressing
 * save runs submitForm's checks, then uploadPhotosAndCreate or uploadPhotosAndUpdate, which start
 * an AVFile upload for a pending photo or go straight to createAddress or updateAddress. Picked
 * photos return through onActivityResult, which uses isFrontPick to choose the side and records
 * the result in frontPhoto or backPhoto. province, city and area are shared with setRegion and
 * fillForm.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.bean.SaveAddressInfo;
import com.evnodor.evnodor.helper.JsonUtils;
import com.evnodor.evnodor.utils.PermissionUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.storage.AddressDao;
import com.evnodor.evnodor.ui.ActionSheetBuilder;
import com.evnodor.evnodor.ui.SheetColor;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
	private ImageView frontImage, backImage;
	/**
	 * Stays null when the font asset can't be loaded; every use checks for null, so the views keep
	 * the default font.
	 */
	private Typeface typeface;
	EditText nameInput, detailInput, idCardInput, mobileInput, zipInput;
	String province;
	String city;
	String area;
	private String idCard;
	/**
	 * Read from the intent in loadIntentData; when true, submitForm requires an ID card number
	 * that passes isValidIdCard, and fillForm may move focus to the ID field.
	 */
	private boolean needPersonNumber;
	private TextView regionText;
	private TextView cancelView, saveView;
	private Button frontButton;
	private Button backButton;
	View progressView;
	AddressDao addressStore;
	ImageView locationIcon;
	/**
	 * Set by onClick before the picker sheet is shown and read later in onActivityResult; it is
	 * the only link between a returned image and the side it belongs to.
	 */
	private boolean isFrontPick = false;
	/**
	 * Id of the address being edited, from the updata_id extra; it is the last path segment of the
	 * PUT URL and the key for the local update.
	 */
	private String addressId;
	private boolean isEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_new_address);
		try {
			typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
		} catch (Exception e) {
		}
		// initViews must run before loadIntentData, because fillForm writes into the views that
		// initViews looks up.
		initViews();
		loadIntentData();
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		addressId = intent.getStringExtra("updata_id");
		// Read before fillForm runs, since fillForm checks it to decide whether to focus the ID
		// card field.
		needPersonNumber = intent.getBooleanExtra("need_person_number", false);
		// An empty or absent updata_id means a new address; isEdit then stays false and submitForm
		// creates instead of updating.
		if (!TextUtils.isEmpty(addressId)) {
			isEdit = true;
			fillForm(addressId);
		}
	}

	private void initViews() {
		cancelView = (TextView) this.findViewById(R.id.tv_back);
		saveView = (TextView) this.findViewById(R.id.tv_edit);
		TextView title = (TextView) this.findViewById(R.id.tv_title);
		title.setText("地址编辑");
		cancelView.setText("取消");
		saveView.setText("保存并返回");
		if (typeface != null) {
			cancelView.setTypeface(typeface);
			saveView.setTypeface(typeface);
			title.setTypeface(typeface);
		}
		title.setVisibility(View.VISIBLE);
		cancelView.setVisibility(View.VISIBLE);
		saveView.setVisibility(View.VISIBLE);
		progressView = findViewById(R.id.view_progress);
		nameInput = (EditText) findViewById(R.id.et_name);
		detailInput = (EditText) findViewById(R.id.et_address);
		idCardInput = (EditText) findViewById(R.id.et_id_number);
		mobileInput = (EditText) findViewById(R.id.et_moblie);
		regionText = (TextView) findViewById(R.id.tv_region);
		if (typeface != null) {
			regionText.setTypeface(typeface);
		}
		zipInput = (EditText) findViewById(R.id.et_zipCode);
		frontButton = (Button) findViewById(R.id.btn_front_uploader);
		backButton = (Button) findViewById(R.id.btn_back_uploader);
		frontImage = (ImageView) findViewById(R.id.iv_front);
		backImage = (ImageView) findViewById(R.id.iv_back_side);
		locationIcon = (ImageView) findViewById(R.id.iv_location_icon);
		cancelView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		frontButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The region and name fields use their own listener objects, which receive this activity;
		// the other clickable views go through onClick.
		regionText.setOnClickListener(new AddAddressClickListener(this));
		nameInput.setOnFocusChangeListener(new AddressFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_edit:
			submitForm();
			break;
		case R.id.btn_front_uploader:
			// The side is recorded before the sheet opens; each side's sheet offers gallery and
			// camera items through its own listener objects.
			isFrontPick = true;
			new ActionSheetBuilder(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
					.addSheetItem("打开图库", SheetColor.Blue, new AddAddressCancelListener(this))
					.addSheetItem("打开相机", SheetColor.Blue, new AddAddressDismissListener(this)).show();
			break;
		case R.id.btn_back_uploader:
			isFrontPick = false;
			new ActionSheetBuilder(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
					.addSheetItem("打开图库", SheetColor.Blue, new AddAddressCloseListener(this))
					.addSheetItem("打开相机", SheetColor.Blue, new AddAddressSaveListener(this)).show();
			break;
		default:
			break;
		}
	}

	private void submitForm() {
		// Checks run in a fixed order and stop at the first failure: required fields, then the ID
		// card when needPersonNumber is set, then zip length, then mobile length. Each text is
		// trimmed, so input of only spaces counts as empty.
		if (TextUtils.isEmpty(getTrimmedText(nameInput)) || TextUtils.isEmpty(getTrimmedText(detailInput))
				|| TextUtils.isEmpty(getTrimmedText(mobileInput))
				|| TextUtils.isEmpty(regionText.getText().toString()) || TextUtils.isEmpty(getTrimmedText(zipInput))) {
			ToastUtils.showToast("您的信息填写的不完整");
		} else {
			if (needPersonNumber && (TextUtils.isEmpty(getTrimmedText(idCardInput))
					|| !isValidIdCard(getTrimmedText(idCardInput)))) {
				ToastUtils.showToast("您的订单中包含海外官网发货的商品，请务必填写真实身份证号码，以便顺利清关哦");
			} else {
				try {
					// Only lengths are checked: a zip code must be 6 characters and a mobile
					// number 11, so "100080" passes and a 10-digit number shows the mobile
					// message; letters of the right length also pass.
					if (getTrimmedText(zipInput).toString().trim().length() != 6) {
						ToastUtils.showToast("请输入正确的邮政编码");
					} else if (getTrimmedText(mobileInput).toString().trim().length() != 11) {
						ToastUtils.showToast("请输入正确的手机号码");
					} else {
						// 上传图片
						if (isEdit) {
							uploadPhotosAndUpdate();
						} else {
							uploadPhotosAndCreate();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 判断身份证号是否符合规则：15 位或 18 位数字，或 17 位数字加 X/x
	public boolean isValidIdCard(String str) {

		// matches() tests the whole string, so a value with a leading or trailing space, or one
		// with 16 digits, fails every pattern.
		if (str.matches("[0-9]{17}X")) {
			return true;
		}
		if (str.matches("[0-9]{15}")) {
			return true;
		}
		if (str.matches("[0-9]{18}")) {
			return true;
		}
		if (str.matches("[0-9]{17}x")) {
			return true;
		}
		return false;

	}

	/**
	 * A photo with isDefault true has a local file in localPath waiting to be uploaded. One with
	 * isDefault false is sent with its existing url. When neither side has a pending file, the
	 * update is sent directly.
	 */
	private void uploadPhotosAndUpdate() {
		// At most one upload is started per call: the front file when the front is pending,
		// otherwise the back file; the callback object receives this activity and the AVFile. If
		// creating the AVFile throws, the update is sent with the photo URLs already held.
		if (frontPhoto.isDefault) {
			if (backPhoto.isDefault) {
				try {
					final AVFile file = AVFile.withAbsoluteLocalPath("zheng.png", frontPhoto.localPath);
					file.saveInBackground(new AddressAvatarUploadCallback(this, file));
				} catch (Exception e) {
					updateAddress();
				}
			} else {
				try {
					final AVFile file = AVFile.withAbsoluteLocalPath("fan.png", frontPhoto.localPath);
					file.saveInBackground(new AddressAvatarSaveCallback(this, file));
				} catch (Exception e) {
					updateAddress();
				}
			}
		} else {
			if (backPhoto.isDefault) {
				try {
					final AVFile file = AVFile.withAbsoluteLocalPath("fan.png", backPhoto.localPath);
					file.saveInBackground(new AddressImageUploadCallback(this, file));
				} catch (Exception e) {
					updateAddress();
				}
			} else {
				// Neither side has a pending file, so no upload is needed and the PUT goes out
				// with the current url values.
				updateAddress();
			}
		}
	}

	final void updateAddress() {
		try {
			progressView.setVisibility(View.VISIBLE);
			// Field values are read from the views at send time, and whatever url each AddressForm
			// holds at this moment is sent, so a new upload's URL reaches the server only if it
			// was stored before this call.
			SaveAddressInfo addressInfo = new SaveAddressInfo(getTrimmedText(nameInput), province, city, area,
					getTrimmedText(detailInput), frontPhoto.url, backPhoto.url, getTrimmedText(zipInput),
					getTrimmedText(idCardInput), getTrimmedText(mobileInput));
			String newInfo = new Gson().toJson(addressInfo);
			AddressRecord loadRecord = new AddressRecord();
			okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
			okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();
			okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, newInfo);
			// A PUT to users/{objectId}/addressees/{addressId} under backupBaseUrl, with the
			// current session token in the User-Token header; any exception while building it is
			// caught below and shown as a failure toast.
			okhttp3.Request request = new okhttp3.Request.Builder().header("User-Token", AVUser.getCurrentUser().getSessionToken())
					.url(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/addressees/"
							+ addressId)
					.put(body).build();
			// The request goes to a new AddressLoadThread together with loadRecord, so this method
			// returns before any response arrives.
			sendRequest(httpClient, request, loadRecord);
		} catch (Exception e) {
			ToastUtils.showToast("修改地址失败");
		}
	}

	private void sendRequest(okhttp3.OkHttpClient httpClient, okhttp3.Request request, AddressRecord loadRecord) {
		new AddressLoadThread(this, httpClient, request, loadRecord).start();
	}

	final void handleSaveResponse(String result) {
		try {
			// Only a top-level code of exactly 200 is acted on; any other code returns with no
			// message. The cast needs code to be a JSON integer, and a wrong type or missing key
			// lands in the catch.
			JSONObject object = new JSONObject(result);
			if ((Integer) object.get("code") == 200) {
				JSONObject meta = object.getJSONObject("meta");
				String addressee_id = (String) meta.get("addressee_id");
				String id_card_front_image = (String) meta.get("id_card_front_image");
				String id_card_back_image = (String) meta.get("id_card_back_image");
				// The local record is rewritten under addressId with the image URLs returned in
				// meta rather than those held in frontPhoto and backPhoto, plus the form's other
				// values.
				addressStore = new AddressDao();
				addressStore.updateAddress(new AddressInfo(getTrimmedText(mobileInput), addressId,
						getTrimmedText(idCardInput), province, city, getTrimmedText(nameInput), area,
						AVUser.getCurrentUser().getObjectId(), getTrimmedText(zipInput), id_card_front_image,
						id_card_back_image, getTrimmedText(detailInput), false), addressId);
				// Success and failure feedback both go through runOnUiThread, so this method can
				// be called from a background thread.
				runOnUiThread(new SaveSuccessRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new ModifyFailedRunnable(this));
		}
	}

	private void fillForm(String addrId) {
		try {
			AddressDao addressStore = new AddressDao();
			// Any exception here, such as a null record for an unknown id, is swallowed, leaving
			// the form filled only up to the step that failed.
			AddressInfo oldInfo = addressStore.getAddress(addrId);
			regionText.setText(oldInfo.province + "," + oldInfo.city + "," + oldInfo.area);
			nameInput.setText(oldInfo.name);
			// Puts the cursor after the last character of the name.
			nameInput.setSelection(oldInfo.name.length());
			zipInput.setText(oldInfo.zip_code);
			detailInput.setText(oldInfo.detail_address);
			idCardInput.setText(oldInfo.id_card);
			mobileInput.setText(oldInfo.mobile);
			if (!TextUtils.isEmpty(oldInfo.id_card_front_image)) {
				// The suffix is added only to the URL loaded for display. The unmodified URL is
				// kept in url and sent on save.
				Glide.with(MyApplication.getAppContext()).load(oldInfo.id_card_front_image + "?imageView2/2/w/200")
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(frontImage);
				// A color of 0 makes the button background fully transparent; the same is done
				// after a new photo is picked.
				frontButton.setBackgroundColor(0);
				frontPhoto.url = oldInfo.id_card_front_image;
				// isDefault false marks the photo as already on the server, so the upload methods
				// skip it and send url as it is.
				frontPhoto.isDefault = false;
			}
			if (!TextUtils.isEmpty(oldInfo.id_card_back_image)) {
				Glide.with(MyApplication.getAppContext()).load(oldInfo.id_card_back_image + "?imageView2/2/w/200")
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(backImage);
				backButton.setBackgroundColor(0);
				backPhoto.url = oldInfo.id_card_back_image;
				backPhoto.isDefault = false;
			}
			// The region fields are set as well as shown in regionText, because the save requests
			// read these fields, not the displayed text.
			province = oldInfo.province;
			city = oldInfo.city;
			area = oldInfo.area;
			idCard = oldInfo.id_card;
			// Focus moves to the ID card field only when both need_person_number and is_submit_add
			// are true, with the cursor at the end of the existing number.
			if (needPersonNumber && getIntent().getBooleanExtra("is_submit_add", false)) {
				idCardInput.setSelection(oldInfo.id_card.length());
				idCardInput.setFocusable(true);
				idCardInput.setFocusableInTouchMode(true);
				idCardInput.requestFocus();
				idCardInput.findFocus();
			}
		} catch (Exception e) {
		}
	}

	private void uploadPhotosAndCreate() {
		// Chooses the upload the same way as uploadPhotosAndUpdate, but with its own callback
		// objects and createAddress as the fallback.
		if (frontPhoto.isDefault) {
			if (backPhoto.isDefault) {
				try {
					final AVFile file = AVFile.withAbsoluteLocalPath("zheng.png", frontPhoto.localPath);
					file.saveInBackground(new AddressImageSaveCallback(this, file));
				} catch (Exception e) {
					createAddress();
				}
			} else {
				try {
					final AVFile file = AVFile.withAbsoluteLocalPath("fan.png", frontPhoto.localPath);
					file.saveInBackground(new AddAddressSaveCallback(this, file));
				} catch (Exception e) {
					createAddress();
				}
			}
		} else {
			if (backPhoto.isDefault) {
				try {
					final AVFile file = AVFile.withAbsoluteLocalPath("fan.png", backPhoto.localPath);
					file.saveInBackground(new AvatarSaveCallback(this, file));
				} catch (Exception e) {
					createAddress();
				}
			} else {
				createAddress();
			}
		}
	}

	final void createAddress() {
		progressView.setVisibility(View.VISIBLE);
		SaveAddressInfo addressInfo = new SaveAddressInfo(getTrimmedText(nameInput), province, city, area,
				getTrimmedText(detailInput), frontPhoto.url, backPhoto.url, getTrimmedText(zipInput),
				getTrimmedText(idCardInput), getTrimmedText(mobileInput));
		// Unlike updateAddress, the body is built with JsonUtils and sent with OkHttpUtils, which
		// reports the result to AddAddressCallback.
		String newInfo = JsonUtils.toJson(addressInfo);
		// Posts to the current user's addressees collection, tagged with this activity. There is
		// no try/catch here, so an exception reaches the caller, where submitForm logs it.
		OkHttpUtils.post(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/addressees")
				.tag(this).headers("User-Token", AVUser.getCurrentUser().getSessionToken()).postJson(newInfo)
				.execute(new AddAddressCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or camera leaves both photos unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// 160 is the request code openGallery uses; the picked image comes back as the
			// intent's data URI.
			case 160:
				if (data != null) {
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
						// Every picked image is resized to 300 by 300 pixels before it is shown
						// and saved.
						Bitmap imageBitmap = scaleBitmap(bitmap, 300.0d, 300.0d);
						if (isFrontPick) { // 正面
							frontImage.setImageBitmap(imageBitmap);
							String dir = saveBitmap(imageBitmap);
							frontPhoto.localPath = dir;
							// saveBitmap returns null on failure; isDefault then becomes false and
							// localPath null, so no upload is tried for this side even though the
							// new image is already displayed.
							if (TextUtils.isEmpty(dir)) {
								frontPhoto.isDefault = false;
							} else {
								frontPhoto.isDefault = true;
							}
							frontButton.setBackgroundColor(0);
						} else {
							// 反面
							backImage.setImageBitmap(imageBitmap);
							String dir = saveBitmap(imageBitmap);
							backPhoto.localPath = dir;
							if (TextUtils.isEmpty(dir)) {
								backPhoto.isDefault = false;
							} else {
								backPhoto.isDefault = true;
							}
							backButton.setBackgroundColor(0);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			// 161 is openCamera's request code; the image is read back from photo.png in external
			// storage, the file the camera was asked to write, not from data.
			case 161:
				if (isSdCardMounted()) {
					Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.png"));
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
						Bitmap imageBitmap = scaleBitmap(bitmap, 300.0d, 300.0d);
						if (isFrontPick) { // 正面
							frontImage.setImageBitmap(imageBitmap);
							String dir = saveBitmap(imageBitmap);
							frontPhoto.localPath = dir;
							if (TextUtils.isEmpty(dir)) {
								frontPhoto.isDefault = false;
							} else {
								frontPhoto.isDefault = true;
							}

							frontButton.setBackgroundColor(0);

						} else { // 反面
							backImage.setImageBitmap(imageBitmap);
							String dir = saveBitmap(imageBitmap);
							backPhoto.localPath = dir;
							if (TextUtils.isEmpty(dir)) {
								backPhoto.isDefault = false;
							} else {
								backPhoto.isDefault = true;
							}

							backButton.setBackgroundColor(0);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Reached when storage is not mounted, in which case openCamera gave the
					// camera no output file either.
					Toast.makeText(MyApplication.getAppContext(), "您的手机没有SDCard!", 1).show();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Width and height are scaled separately, so the result has the requested size and the aspect
	 * ratio is not kept: a 1200 by 900 image gets factors 0.25 and about 0.333 and becomes 300 by
	 * 300. Any exception, such as a null origin, returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
		Bitmap createBitmap = null;
		try {
			float height = (float) origin.getHeight();
			float width = (float) origin.getWidth();
			float mScaleWidth = ((float) newWidth) / width;
			float mScaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(mScaleWidth, mScaleHeight);
			createBitmap = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
		} catch (Exception e) {
		}
		return createBitmap;
	}

	public static boolean isSdCardMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, including
		// read-only mounting, returns false.
		return Environment.getExternalStorageState().equals("mounted");
	}

	final void openGallery() {
		// The result comes back to onActivityResult with request code 160.
		Intent gallery = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(gallery, 160);
	}

	final void openCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		if (isSdCardMounted()) {
			// The camera is told to write the full image to photo.png in external storage;
			// onActivityResult reads the same path under code 161.
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.png"));
			intent.putExtra("output", uri);
		}
		startActivityForResult(intent, 161);
	}

	/**
	 * One form per ID card side, holding the server url, the localPath of a saved local copy, and
	 * isDefault, which is true while that local copy still needs uploading.
	 */
	AddressForm frontPhoto = new AddressForm(this);
	AddressForm backPhoto = new AddressForm(this);

	/**
	 * Stores the region used by the save requests and shows it as comma-separated text, the same
	 * format fillForm uses; idCardStr replaces idCard.
	 */
	public void setRegion(String province, String city, String area, String idCardStr) {
		this.province = province;
		this.city = city;
		this.area = area;
		this.idCard = idCardStr;
		regionText.setText(province + "," + city + "," + area);
	}

	String getTrimmedText(EditText editText) {
		return editText.getText().toString().trim();
	}

	@Override
	protected void onPause() {
		// The page name must match the one passed to onPageStart in onResume so the two calls pair
		// up.
		super.onPause();
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("添加地址页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("添加地址页");
		MobclickAgent.onResume(this);
	}

	private String saveBitmap(Bitmap bitmap) {
		PermissionUtils.requestStoragePermission(this);
		// The file name is the current time in milliseconds, such as 1500000000000.png, so each
		// pick gets a new file; an existing file of that name is deleted first.
		String path = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".png";
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream outputStream = null;
		// Any failure while writing, including missing storage permission, is caught below and
		// returns null.
		try {
			outputStream = new FileOutputStream(file);
			// The quality argument 90 is ignored for PNG, which is lossless; a false return means
			// nothing usable was written, so null is returned.
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
				return null;
			}
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Only reached after a successful write; onActivityResult treats a non-empty path as a
		// pending upload.
		return path;
	}

}
