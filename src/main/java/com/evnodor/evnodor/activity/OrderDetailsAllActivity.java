/*
 * Shows one order passed in through the launching Intent: the recipient, a masked ID card number,
 * the totals, one inflated row per package, and action buttons chosen by the "type" extra.
 * onCreate loads the font, binds views in initViews, then fills them in loadOrder, which calls
 * showPackages; both binders read the shared typeface field. The click listener classes each
 * receive this activity, and deleteOrder sends the order's removal request to the server. The
 * customer service icon follows the "kefu_message" preference, both at start and whenever a
 * KefuMessageEvent arrives, with the EventBus registration held from onCreate until onDestroy.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.OrdersInfo;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.ui.TimeTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class OrderDetailsAllActivity extends BaseActivity {

	private Typeface typeface;
	private ImageView backButton;
	private ImageView serviceButton;
	private TextView nameText;
	private TextView mobileText;
	private TextView priceText;
	private TextView orderNoText;
	private TextView regionText;
	private TextView addressText;
	private TextView idCardText;
	private TextView createdAtText;
	private LinearLayout packagesLayout;
	private Button deleteButton;
	private Button payButton;
	private Button leftButton;
	/**
	 * Set only in loadOrder from the "details" extra; showPackages and deleteOrder both read it,
	 * so neither can run before loadOrder has.
	 */
	OrdersInfo.Order order;
	/**
	 * Holds the "type" extra; only "unpaid", "paid" and "timeout" change the bottom buttons, and
	 * any other value leaves them as the layout defines them.
	 */
	private String type;
	private TimeTextView countdownView;
	private LinearLayout extraLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details_all);
		EventBus.getDefault().register(this);
		// The font is optional: if loading throws, typeface stays null and every setTypeface block
		// below is skipped, so the views keep the default font.
		try {
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/pingfang.ttf");
		} catch (Exception e) {
		}
		// initViews must come first, because loadOrder writes into the views it looks up.
		initViews();

		loadOrder();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_orderdetail_back);
		serviceButton = (ImageView) findViewById(R.id.imageview_orderdetail_service);
		TextView titleText = (TextView) findViewById(R.id.textview_orderdetail_title);
		titleText.setText("订单详情");
		backButton.setVisibility(View.VISIBLE);
		serviceButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);

		// A true "kefu_message" preference selects the red service icon; onEventMainThread repeats
		// this same check whenever the flag changes later.
		if (PrefsUtils.getBoolean("kefu_message")) {
			serviceButton.setImageResource(R.drawable.service_red);
		} else {
			serviceButton.setImageResource(R.drawable.service);
		}
		nameText = (TextView) findViewById(R.id.textview_order_detail_name);
		mobileText = (TextView) findViewById(R.id.textview_order_detail_mobile);
		idCardText = (TextView) findViewById(R.id.textview_order_detail_idcard);
		regionText = (TextView) findViewById(R.id.textview_order_detail_region);
		addressText = (TextView) findViewById(R.id.textview_order_detail_address);
		createdAtText = (TextView) findViewById(R.id.textview_order_detail_created_at);
		orderNoText = (TextView) findViewById(R.id.textview_order_details_order_no);
		priceText = (TextView) findViewById(R.id.textview_order_detail_price);
		countdownView = (TimeTextView) findViewById(R.id.textview_orders_count_down);
		packagesLayout = (LinearLayout) findViewById(R.id.linearlayout_order_details_packages);
		extraLayout = (LinearLayout) findViewById(R.id.linearlayout_order_details_extra);

		leftButton = (Button) findViewById(R.id.button_item_orders_details_left);
		payButton = (Button) findViewById(R.id.button_item_orders_details_pay);
		deleteButton = (Button) findViewById(R.id.button_item_orders_details_buy_again);

		if (typeface != null) {
			titleText.setTypeface(typeface);
			nameText.setTypeface(typeface);
			mobileText.setTypeface(typeface);
			idCardText.setTypeface(typeface);
			regionText.setTypeface(typeface);
			addressText.setTypeface(typeface);
			createdAtText.setTypeface(typeface);
			orderNoText.setTypeface(typeface);
			priceText.setTypeface(typeface);
			countdownView.setTypeface(typeface);
			leftButton.setTypeface(typeface);
			payButton.setTypeface(typeface);
			deleteButton.setTypeface(typeface);
		}

		// Both listeners receive this activity, so their handlers act on this screen's state.
		backButton.setOnClickListener(new OrderDetailsAllFinishListener(this));
		serviceButton.setOnClickListener(new OrderDetailsAllServiceListener(
				this));
	}

	private void loadOrder() {
		type = getIntent().getStringExtra("type");
		order = (OrdersInfo.Order) getIntent().getSerializableExtra("details");

		nameText.setText(order.addressee.name);
		mobileText.setText(order.addressee.mobile);
		idCardText.setVisibility(View.VISIBLE);
		// An 18-character number keeps its first 4 and last 4 characters with 10 stars between,
		// e.g. 18 chars become 4 + 10 + 4 = 18, so the masked text has the same length.
		if (order.addressee.id_card.length() == 18) {
			String idCard = order.addressee.id_card.substring(0, 4)
					+ "**********"
					+ order.addressee.id_card.substring(14, 18);
			idCardText.setText(idCard);
		} else if (order.addressee.id_card.length() == 15) {
			String idCard = order.addressee.id_card.substring(0, 4)
					+ "*******" + order.addressee.id_card.substring(11, 15);
			idCardText.setText(idCard);
		} else {
			idCardText.setVisibility(View.GONE);
		}
		regionText.setText(order.addressee.province + " "
				+ order.addressee.city + " " + order.addressee.area);
		addressText.setText(order.addressee.detail_address);
		orderNoText.setText("订单编号：" + order.out_trade_no);
		// The cast to int drops any fraction before formatting, so a total of 1999.99 is shown
		// from 1999.
		priceText.setText("￥"
				+ NumberFormatUtils.formatThousands((int) order.total_price));
		createdAtText.setText(order.created_at);

		showPackages();

		// The countdown view is always made visible; only an unpaid order actually counts down,
		// others get empty text.
		countdownView.setVisibility(View.VISIBLE);
		if (type.equals("unpaid")) {
			// rest_seconds is turned into milliseconds, e.g. 900 seconds becomes 900000, and the
			// pay button is handed to the countdown along with it.
			countdownView.startCountdown(order.rest_seconds * 1000, payButton);
		} else {
			countdownView.setText("");
		}
		// Unpaid orders offer pay and delete, paid orders hide all three buttons, and timed-out
		// orders offer delete only.
		if (type.equals("unpaid")) {
			leftButton.setVisibility(View.GONE);
			payButton.setVisibility(View.VISIBLE);
			payButton.setText("支付");
			payButton.setOnClickListener(new OrderDetailsAllPayListener(this));
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setText("删除订单");
			deleteButton
					.setOnClickListener(new OrderDetailsAllDeleteListener(this));
		} else if (type.equals("paid")) {
			leftButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		} else if (type.equals("timeout")) {
			leftButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setText("删除订单");
			// Unlike the unpaid branch, deletion here goes through the dialog listener rather than
			// the direct delete listener.
			deleteButton
					.setOnClickListener(new OrderDetailsAllDeleteDialogListener(
							this));
		}
	}

	private void showPackages() {
		// Clearing first lets this method be called again without stacking duplicate package rows.
		packagesLayout.removeAllViews();
		for (int i = 0; i < order.packages.size(); i++) {
			// attachToRoot is false so the row gets the container's layout params but is added
			// only by the addView at the end of the loop.
			View view = LayoutInflater.from(MyApplication.getAppContext())
					.inflate(R.layout.item_order_details_package, packagesLayout, false);

			LinearLayout itemLayout = (LinearLayout) view
					.findViewById(R.id.linearLayout_item_orders_details_items);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageview_item_orders_details_items);
			TextView originalPriceText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_image_original_price);
			TextView sourceText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_image_source);
			TextView nameText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_name);
			TextView brandText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_brand);
			TextView colorText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_color);
			TextView sizeText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_size);
			TextView quantityText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_quantity);
			TextView priceText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_price);
			TextView freightText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_freight);
			TextView totalText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_total);
			TextView countryText = (TextView) view
					.findViewById(R.id.textview_item_orders_details_country);

			// The loop index is passed so the listener can tell which entry of order.packages was
			// tapped.
			itemLayout
					.setOnClickListener(new OrderDetailsAllProductListener(this,
							i));

			if (typeface != null) {
				sourceText.setTypeface(typeface);
				nameText.setTypeface(typeface);
				brandText.setTypeface(typeface);
				colorText.setTypeface(typeface);
				sizeText.setTypeface(typeface);
				quantityText.setTypeface(typeface);
				priceText.setTypeface(typeface);
				freightText.setTypeface(typeface);
				totalText.setTypeface(typeface);
				originalPriceText.setTypeface(typeface);
				countryText.setTypeface(typeface);
			}

			// The suffix is appended to the stored image URL as a query string; the image is
			// center-cropped into the view and its source is kept in the disk cache.
			Glide.with(MyApplication.getAppContext())
					.load(order.packages.get(i).d_image + "?imageView2/2/w/200")
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
			// A "local" run_mode takes precedence: such a package gets the plain total label even
			// if has_tariff is true; otherwise has_tariff picks between the tariff-included and
			// tariff-excluded labels.
			if (!TextUtils.isEmpty(order.packages.get(i).run_mode)
					&& order.packages.get(i).run_mode.equals("local")) {
				originalPriceText.setText("合计:");
			} else if (order.packages.get(i).has_tariff) {
				originalPriceText.setText("合计(已含关税):");
			} else {
				originalPriceText.setText("合计(未含关税):");
			}
			sourceText.setText(order.packages.get(i).source);
			nameText.setText(order.packages.get(i).name);
			brandText.setText(order.packages.get(i).brand);
			colorText.setText(order.packages.get(i).color);
			sizeText.setText(order.packages.get(i).size);
			quantityText.setText("×" + order.packages.get(i).quantity);
			priceText
					.setText("￥"
							+ NumberFormatUtils
									.formatThousands(order.packages.get(i).price));
			countryText.setText(order.packages.get(i).country);
			freightText
					.setText("￥"
							+ NumberFormatUtils
									.formatThousands(order.packages.get(i).cny_freight));
			totalText
					.setText("￥"
							+ NumberFormatUtils
									.formatThousands(order.packages.get(i).total_price));

			packagesLayout.addView(view);
		}

	}

	final void deleteOrder() {
		// The JSON body carries the order's current status string inside quotes, as {"status":
		// "<status>"}.
		String bodyData = "{\"status\": \"" + order.status + "\"}";
		// The DELETE goes to users/{current user's objectId}/orders/{order id} under the backup
		// base URL, authenticated with the session token in the User-Token header; tagging with
		// this activity marks the request as belonging to this screen.
		OkHttpUtils
				.delete(ApiUrls.backupBaseUrl + "users/"
						+ AVUser.getCurrentUser().getObjectId() + "/orders/"
						+ order.id).tag(this).content(bodyData)
				.headers("User-Token", AVUser.getCurrentUser().getSessionToken())
				.execute(new OrderDetailsAllDeleteCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
		// onPageEnd here pairs with onPageStart in onResume under the same page name, so both must
		// change together.
		MobclickAgent.onPageEnd("订单详情页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("订单详情页");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus no longer delivers events to this
		// activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(KefuMessageEvent event) {
		if (PrefsUtils.getBoolean("kefu_message")) {
			serviceButton.setImageResource(R.drawable.service_red);
		} else {
			serviceButton.setImageResource(R.drawable.service);
		}
	}
}
