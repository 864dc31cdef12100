/*
 * Shows the amount of an order passed in by intent and lets the user pay it through WeChat or
 * Alipay. onCreate reads the order fields, presets one of two checkboxes (checking one clears the
 * other) and saves the order to preferences. The pay button then posts a hand-built JSON order to
 * the backend endpoint for the chosen method and hands the reply to a callback that receives this
 * activity. A loading indicator shown when a request starts is hidden on every resume. Leaving
 * goes through a confirmation dialog, and an OrderRefreshEvent from the EventBus closes the
 * screen.
 */
package com.evnodor.evnodor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.OrderRefreshEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.helper.WxApiHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class PayActivity extends BaseActivity implements View.OnClickListener{

	private ImageView closeButton;
	private TextView priceText;
	private Button payButton;
	private RelativeLayout aliLayout;
	RelativeLayout wxLayout;
	CheckBox aliCheckBox;
	CheckBox wxCheckBox;
	/**
	 * Order fields are copied from the launching intent in onCreate. They feed the price label,
	 * the saved preferences and both request bodies.
	 */
	String detail;
	String outTradeNo;
	String subject;
	double totalPrice;
	private AlertDialog dialog;
	/**
	 * Only used to choose which payment checkbox starts checked.
	 */
	private String payType;
	private Typeface typeface;

	private AVLoadingIndicatorView loadingIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		EventBus.getDefault().register(this);

		// If the font asset cannot be loaded, the exception is swallowed and typeface stays null.
		// The null checks below then leave the default fonts in place.
		try {
			typeface=Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
		} catch (Exception e) {
		}
		loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avloadingIndicatorView);


		closeButton = (ImageView) findViewById(R.id.pay_close_button);
		closeButton.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.pay_title_text);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("确认支付");
		aliLayout = (RelativeLayout) findViewById(R.id.pay_alipay_layout);
		wxLayout = (RelativeLayout) findViewById(R.id.pay_wechat_layout);
		priceText = (TextView) findViewById(R.id.pay_price_text);
		aliCheckBox = (CheckBox) findViewById(R.id.pay_alipay_select_checkbox);
		wxCheckBox = (CheckBox) findViewById(R.id.pay_wechat_select_checkbox);
		payButton = (Button) findViewById(R.id.pay_button);

		closeButton.setOnClickListener(this);
		aliLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);

		Intent intent = getIntent();
		payType = intent.getStringExtra("type");
		// Only the exact value "wx" preselects WeChat. A missing, empty or other value falls back
		// to Alipay.
		if (!TextUtils.isEmpty(payType) && payType.equals("wx")) {
			aliCheckBox.setChecked(false);
			wxCheckBox.setChecked(true);
		}
		else {
			aliCheckBox.setChecked(true);
			wxCheckBox.setChecked(false);
		} 
		outTradeNo = intent.getStringExtra("out_trade_no");
		subject = intent.getStringExtra("subject");
		// With no "total_price" extra the price defaults to 0.
		totalPrice = intent.getDoubleExtra("total_price", 0);
		detail = intent.getStringExtra("detail");

		TextView subjectText = (TextView) findViewById(R.id.pay_subject);

		if (typeface!=null) {
			titleText.setTypeface(typeface);
			priceText.setTypeface(typeface);
			payButton.setTypeface(typeface);
			subjectText.setTypeface(typeface);
		}

		// The cast drops the fraction before formatting, so 199.9 is shown from the integer 199.
		// The request bodies still send the full double.
		priceText.setText("￥"+NumberFormatUtils.formatThousands((int)totalPrice));

		// The order is saved to preferences as well as kept in fields. The price is narrowed to a
		// float for storage.
		PrefsUtils.putString("out_trade_no", outTradeNo);
		PrefsUtils.putString("subject", subject);
		PrefsUtils.putString("details", detail);		
		PrefsUtils.putFloat("total_price", (float)totalPrice);

		// Checking one box unchecks the other. Unchecking a box does not check the other one, so
		// both can end up unchecked, which the pay button reports with a toast.
		aliCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					wxCheckBox.setChecked(false);
				}
			}
		});

		wxCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					aliCheckBox.setChecked(false);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_close_button:
			// Closing asks for confirmation. The negative button only dismisses the dialog, and
			// only the positive button finishes the activity.
			dialog = new AlertDialog.Builder(PayActivity.this).create(); 
			dialog.setMessage("确定放弃付款？");
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {  

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {  

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			dialog.show();
			break;
		case R.id.pay_wechat_layout:
			wxCheckBox.setChecked(true);
			aliCheckBox.setChecked(false);
			break;
		case R.id.pay_alipay_layout:
			wxCheckBox.setChecked(false);
			aliCheckBox.setChecked(true);
			break;
		case R.id.pay_button:
			// WeChat is tested first, so if both boxes were somehow checked, WeChat wins.
			if (wxCheckBox.isChecked()) {
				payByWechat();
			}
			else if (aliCheckBox.isChecked()){
				payByAlipay();
			} else {
				ToastUtils.showToast("请选择支付方式");
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new PayHandler(this);

	private void payByWechat() {
		// Without a supported WeChat client, no request is sent and the indicator stays hidden.
		if (!WxApiHelper.isWxAppSupported()) {
			ToastUtils.showToast("请先安装微信客户端");
		} else {
			loadingIndicator.setVisibility(View.VISIBLE);
			AVAnalytics.onEvent(MyApplication.getAppContext(), "微信支付", outTradeNo + "_" + subject);
			// The body is built by string concatenation. Only subject and detail go through
			// jsonEscape, while total_fee is the raw double text (e.g. 99.0 becomes 99.0). This
			// request also carries an empty attach field.
			String json = "{\n"
					+ "\"out_trade_no\": \"" +outTradeNo + "\",\n"
					+ "\"subject\": \"" + jsonEscape(subject) + "\", \n"
					+ "\"total_fee\": " + totalPrice + ", \n"
					+ "\"attach\": \"\", \n"
					+ "\"body\": \"" + jsonEscape(detail) + "\"}";
			// The request is tagged with this activity and sends the current user's session token
			// as User-Token, so a logged-in user is expected here.
			PostRequest postRequest = OkHttpUtils.post(ApiUrls.backupBaseUrl + "pay/webchat/unifiedorder").tag(this).postJson(json)
					.headers("User-Token", AVUser.getCurrentUser().getSessionToken());
			postRequest.execute(new PayWechatResponseCallback(this));
		}
	}

	/**
	 * Same flow as payByWechat without the client check. The body has no attach field, and it
	 * posts to the Alipay signing endpoint.
	 */
	private void payByAlipay() {
		loadingIndicator.setVisibility(View.VISIBLE);

		AVAnalytics.onEvent(MyApplication.getAppContext(), "支付宝支付", outTradeNo + "_" + subject);

		String json = "{\n"
				+ "\"out_trade_no\": \"" + outTradeNo + "\",\n"
				+ "\"subject\": \"" + jsonEscape(subject) + "\", \n"
				+ "\"total_fee\": " + totalPrice + ", \n"
				+ "\"body\": \"" + jsonEscape(detail) + "\"}";
		PostRequest postRequest = OkHttpUtils.post(ApiUrls.backupBaseUrl + "pay/ali/sign").tag(this).postJson(json)
				.headers("User-Token", AVUser.getCurrentUser().getSessionToken());
		postRequest.execute(new PayAlipayResponseCallback(this));
	}

	/**
	 * Escapes a value for use inside a JSON string literal. For example, a"b becomes a\"b, and a
	 * null input becomes the text null, which the callers then wrap in quotes.
	 */
	private static String jsonEscape(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Runs the Alipay payment runnable with the given pay info on a new thread rather than on the
	 * UI thread.
	 */
	final void startAlipayThread(String payInfo) {
		Runnable payRunnable =  new AlipayPayRunnable(this, payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Back uses the same confirmation as the close button instead of leaving at once.
	 */
	@Override
	public void onBackPressed() {
		dialog = new AlertDialog.Builder(PayActivity.this).create(); 
		dialog.setMessage("确定放弃付款？");
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {  

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {  

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the register call in onCreate so the bus stops delivering events to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(OrderRefreshEvent event) {
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("支付页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("支付页");
		MobclickAgent.onResume(this);

		// Runs on every resume, including on return from a payment app, so a spinner shown by a
		// pay request is cleared.
		loadingIndicator.setVisibility(View.GONE);
	}
}
