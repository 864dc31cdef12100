/*
 * Shows the current user's name, sex, email and birthday and sends each row to its editor.
 * onCreate loads the font, binds the rows in initViews, sets up the birthday picker and fills the
 * labels in loadUserInfo. That method runs again each time an editor started for a result returns.
 * Name and email are edited in a separate activity, sex through an action sheet and birthday
 * through a popup picker, while the size and address rows open their own screens.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.DatePickerPopup;
import com.evnodor.evnodor.ui.ActionSheetBuilder;
import com.evnodor.evnodor.ui.SheetColor;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout emailLayout;
	private TextView nameText;
	TextView sexText;
	TextView birthdayText;
	private TextView emailText;
	private ImageView backButton;

	private DatePickerPopup profilePicker;
	private Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		// A load failure leaves typeface null, and initViews then skips applying it. The font must
		// be loaded before initViews runs.
		try {
			typeface=Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
		} catch (Exception e) {
		}

		initViews();
		// The picker is built with the application context. The date it returns is handled by
		// BirthdayPickListener, which receives this activity.
		profilePicker = new DatePickerPopup(MyApplication.getAppContext());
		profilePicker.setOnDateSelectedListener(new BirthdayPickListener(this));
		// Must run after initViews, because it writes into the text views bound there.
		loadUserInfo();	
	}

	/**
	 * Binds the four label views and the six clickable rows. The size and address rows are kept
	 * only as locals because nothing else reads them.
	 */
	private void initViews() {
		nameText = (TextView) findViewById(R.id.person_info_name);
		sexText = (TextView) findViewById(R.id.person_info_sex);
		birthdayText = (TextView) findViewById(R.id.person_info_birthday);
		emailText = (TextView) findViewById(R.id.person_info_email);

		if (typeface!=null) {
			nameText.setTypeface(typeface);
			sexText.setTypeface(typeface);
			birthdayText.setTypeface(typeface);
			emailText.setTypeface(typeface);
		}

		nameLayout = (RelativeLayout) findViewById(R.id.person_info_name_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.person_info_sex_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.person_info_birthday_layout);
		emailLayout = (RelativeLayout) findViewById(R.id.person_info_email_layout);
		RelativeLayout ownSizeLayout = (RelativeLayout) findViewById(R.id.person_info_own_size_layout);
		RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.person_info_address_layout);
		backButton = (ImageView) findViewById(R.id.person_info_back_button);

		backButton.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		ownSizeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	/**
	 * Fills the labels from the cached current user. Sex and email are set only when non-empty,
	 * and birthday only when present, so otherwise the layout's default text stays.
	 */
	private void loadUserInfo() {
		AVUser user = AVUser.getCurrentUser();
		nameText.setText(user.getUsername());
		if (!TextUtils.isEmpty((String) user.get("sex"))) {
			sexText.setText((String) user.get("sex"));
		}
		if (!TextUtils.isEmpty(user.getEmail())) {
			emailText.setText(AVUser.getCurrentUser().getEmail());
		}
		if (user.getDate("birthday")!=null) {
			// Formats as year-month-day with zero-padded month and day.
			DateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
			birthdayText.setText(dfDate.format(user.getDate("birthday")));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_info_back_button:
			finish();
			break;
		case R.id.person_info_name_layout:
			Intent nameIntent = new Intent(MyApplication.getAppContext(), EditNameAndEmailActivity.class);
			// The "type" extra tells the shared editor activity which field to edit. Name and
			// email both use request code 0.
			nameIntent.putExtra("type", "name");
			startActivityForResult(nameIntent, 0);
			break;
		case R.id.person_info_sex_layout: 

			// The sheet cannot be cancelled by a tap outside, so the user must choose one of the
			// two items. Each item's listener receives this activity.
			new ActionSheetBuilder(PersonInfoActivity.this)
			.builder()
			.setCancelable(false)
			.setCanceledOnTouchOutside(false)
			.addSheetItem("男", SheetColor.Blue, new MaleSelectListener(this))
			.addSheetItem("女", SheetColor.Blue, new FemaleSelectListener(this))
			.show();

			break;
		case R.id.person_info_birthday_layout:
			// The popup is shown anchored to the birthday row.
			profilePicker.show(birthdayLayout);
			break;
		case R.id.person_info_email_layout:
			Intent emailIntent = new Intent(MyApplication.getAppContext(), EditNameAndEmailActivity.class);
			emailIntent.putExtra("type", "email");
			startActivityForResult(emailIntent, 0);
			break;
		case R.id.person_info_own_size_layout:
			startActivity(new Intent(MyApplication.getAppContext(), OwnSizeActivity.class));	
			break;
		case R.id.person_info_address_layout:
			Intent intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);
			// Flags the address manager as opened from this screen.
			intent.putExtra("ispersoninfo", true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads on every result, whatever the request or result code, so an edit to either name
		// or email is shown on return.
		loadUserInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("个人信息页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("个人信息页");
		MobclickAgent.onResume(this);
	}
}
