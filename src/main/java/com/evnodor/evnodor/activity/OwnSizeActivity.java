/*
 * Shows the current user's stored body measurements, read from the user's "size" map, in
 * centimetres and kilograms. loadSizes fills six int fields and their views at start and again
 * after a successful return from a request with code 0; a back button and a rules link are wired
 * to their listener classes.
 */
package com.evnodor.evnodor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

public class OwnSizeActivity extends BaseActivity {

	private TextView heightText;
	private TextView weightText;
	private TextView shoulderText;
	private TextView bustText;
	private TextView waistlineText;
	private TextView hipsText;
	private TextView saveButton;
	private int height;
	private int weight;
	private int shoulder;
	private int bust;
	private int waistline;
	private int hips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_own_size);
		TextView titleText = (TextView) findViewById(R.id.textview_orderdetail_title);
		ImageView backButton = (ImageView) findViewById(R.id.imageview_orderdetail_back);

		titleText.setText("尺码管理");
		titleText.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OwnSizeFinishListener(this));

		heightText = (TextView) findViewById(R.id.textview_size_height);
		weightText = (TextView) findViewById(R.id.textview_size_weight);
		shoulderText = (TextView) findViewById(R.id.textview_size_shoulder);
		waistlineText = (TextView) findViewById(R.id.textview_size_waistline);
		hipsText = (TextView) findViewById(R.id.textview_size_hips);
		bustText = (TextView) findViewById(R.id.textview_size_bust);

		saveButton = (TextView) findViewById(R.id.textview_size_rules);
		saveButton.setOnClickListener(new OwnSizeRuleListener(this));

		loadSizes();
	}

	private void loadSizes() {
		// Values are stored as strings and each must be a plain integer such as "165";
		// Integer.parseInt throws NumberFormatException on anything else.
		@SuppressWarnings("unchecked")
		HashMap<String, String> sizes = (HashMap<String, String>) AVUser.getCurrentUser()
				.get("size");
		if (sizes != null) {
			Set<String> keys = sizes.keySet();
			// Unknown keys are ignored; a missing key keeps the field's earlier value, which is 0
			// on first load or the previously read number on a reload.
			for (String key : keys) {
				String value = sizes.get(key);
				if (key.equals("size_height")) {
					height = Integer.parseInt(value);
				} else if (key.equals("size_weight")) {
					weight = Integer.parseInt(value);
				} else if (key.equals("size_shoulder")) {
					shoulder = Integer.parseInt(value);
				} else if (key.equals("size_bust")) {
					bust = Integer.parseInt(value);
				} else if (key.equals("size_waistline")) {
					waistline = Integer.parseInt(value);
				} else if (key.equals("size_hips")) {
					hips = Integer.parseInt(value);
				}
			}
		}
		// Weight alone is shown in kg; the other five measurements use cm, e.g. a stored "165"
		// height shows as 165cm.
		heightText.setText(height + "cm");
		weightText.setText(weight + "kg");
		shoulderText.setText(shoulder + "cm");
		waistlineText.setText(waistline + "cm");
		hipsText.setText(hips + "cm");
		bustText.setText(bust + "cm");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK reloads, so a cancelled result keeps the sizes
		// already on screen.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			loadSizes();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("个人尺码页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("个人尺码页");
		MobclickAgent.onResume(this);
	}
}
