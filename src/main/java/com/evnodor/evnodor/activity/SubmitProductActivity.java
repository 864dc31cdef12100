/*
 * Order confirmation screen: it receives the items to buy as a serialized list under the intent
 * extra "packages", expands them into one order line per unit with freight applied, and shows the
 * chosen delivery address and the total price. The address is picked from local storage by a
 * remembered position and can be changed by opening AddressManagerActivity with request code 1,
 * whose reply onActivityResult handles. Placing an order needs the agreement box ticked and must
 * pass the mobile, ID-card and postal-code checks in submitOrder; the order, address and total are
 * then sent as JSON in a POST to the server. The flags set in loadPackages decide whether the
 * split-shipping warning shows and whether a valid ID number is demanded.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.bean.SubmitAddresses;
import com.evnodor.evnodor.bean.SubmitOrderInfo;
import com.evnodor.evnodor.bean.SubmitPackages;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.storage.AddressDao;
import com.evnodor.evnodor.ui.BottomSideMenu;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class SubmitProductActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout addressInfoLayout;
    private RelativeLayout addressBottomLayout;
    private LinearLayout addAddressLayout;
    private TextView nameView;
    private TextView mobileView;
    private TextView idCardView;
    private TextView regionView;
    private TextView detailAddressView;
    private TextView totalPriceView;
    private ImageView expandArrow;
    TextView placeOrderView;
    private Button submitButton;
    private TextView agreementView;
    private View expandPanel;
    private BottomSideMenu bottomMenu;

    private ImageView addressArrow;

    Typeface typeface;
    /**
     * Sum of total_price over orderPackages, rebuilt in loadPackages and sent with the order.
     */
    double totalPrice = 0;

    /**
     * True while the price summary panel is open; the address-change clicks do nothing in that
     * state.
     */
    boolean expanded = false;
    /**
     * One entry per purchased unit: a package with quantity 3 appears three times as the same
     * object.
     */
    List<SubmitPackages> orderPackages = new ArrayList<>();


    private AddressDao addressStore;
    private ArrayList<AddressInfo> addressList;
    private AddressInfo selectedAddress;

    /**
     * The list read from the intent; its entries are the same objects that orderPackages holds.
     */
    private List<SubmitPackages> packages = new ArrayList<>();



    /**
     * Index of the chosen address in the stored list, sent to the address manager as "posit" and
     * replaced by the "position" it returns.
     */
    int selectedPosition = 0;

    private ListView packageListView;
    private ListView summaryListView;

    private boolean needsSplitShipping = false;
    /**
     * Freight of the most recently expanded package; -1 until a package with a nonzero quantity
     * has been processed.
     */
    private int freight = -1;
    private CheckBox agreeCheckBox;
    private TextView warningView;
    /**
     * Set when any package's freight_source is missing or not "domestic"; it makes a valid ID
     * number mandatory and is passed on as "need_person_number".
     */
    boolean hasOverseasItems = false;
    boolean hasNonLocalItems = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_submit_product);

        // The font is optional: if the asset cannot be loaded the field stays null and initViews
        // keeps the default fonts.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {

        }

        // initViews must run first, because both loaders write into the views it looks up.
        initViews();
        loadAddress();
        loadPackages();
    }


    private void initViews() {
        expandPanel = findViewById(R.id.expand_view);

        bottomMenu = (BottomSideMenu) findViewById(R.id.submit_bottom_menu);


        ScrollView scrollView = (ScrollView) findViewById(R.id.submit_outer_layout);

        backButton = (ImageView) findViewById(R.id.common_back_button);
        TextView headerView = (TextView) findViewById(R.id.common_header_view);
        headerView.setText("提交订单");

        headerView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        placeOrderView = (TextView) findViewById(R.id.submit_product_btn);
        agreementView = (TextView) findViewById(R.id.submit_agreement_view);
        warningView = (TextView) findViewById(R.id.submit_split_warning_view);

        submitButton = (Button) findViewById(R.id.submit_product_submit_btn);
        totalPriceView = (TextView) findViewById(R.id.submit_total_price_view);

        addAddressLayout = (LinearLayout) findViewById(R.id.submit_address_layout);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.address_info_layout);
        addressBottomLayout = (RelativeLayout) findViewById(R.id.add_address_layout);
        nameView = (TextView) findViewById(R.id.name_view);
        mobileView = (TextView) findViewById(R.id.mobile_number_view);
        idCardView = (TextView) findViewById(R.id.id_card_view);
        regionView = (TextView) findViewById(R.id.region_view);
        detailAddressView = (TextView) findViewById(R.id.detail_address_view);

        addressArrow = (ImageView) findViewById(R.id.submit_address_next_arrow);
        expandArrow = (ImageView) findViewById(R.id.submit_expand_arrow);


        if (typeface != null) {

            headerView.setTypeface(typeface);
            placeOrderView.setTypeface(typeface);
            agreementView.setTypeface(typeface);
            warningView.setTypeface(typeface);
            submitButton.setTypeface(typeface);
            totalPriceView.setTypeface(typeface);


            nameView.setTypeface(typeface);

            totalPriceView.setTypeface(typeface);
            nameView.setTypeface(typeface);
            mobileView.setTypeface(typeface);
            idCardView.setTypeface(typeface);
            regionView.setTypeface(typeface);
            detailAddressView.setTypeface(typeface);
        }


        agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);


        packageListView = (ListView) findViewById(R.id.submit_product_listview);
        summaryListView = (ListView) findViewById(R.id.submit_expanded_listview);

        scrollView.smoothScrollTo(0, 20);
        packageListView.setFocusable(false);

        addressBottomLayout.setOnClickListener(this);
        addressInfoLayout.setOnClickListener(this);
        addressArrow.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        placeOrderView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        expandArrow.setOnClickListener(this);

        // The span offsets below count back from the end: the last 15 characters are three policy
        // names of 4, 4 and 5 characters joined by two separators, so the ranges -15..-11, -10..-6
        // and -5..end cover just the names. Each click span gets a color span over the same range.
        // Changing the tail of this text requires new offsets.
        String disclaimer = "我接受Brightleaf的免责声明、隐私声明、退换货政策";

        SpannableString disclaimerString = new SpannableString(disclaimer);

        // clickable, colored spans for the three policy names at the end of the text
        disclaimerString.setSpan(new DisclaimerSpan(this), disclaimer.length() - 15,
                disclaimer.length() - 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                disclaimer.length() - 15,
                disclaimer.length() - 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerString.setSpan(new PrivacySpan(this), disclaimer.length() - 10,
                disclaimer.length() - 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                disclaimer.length() - 10,
                disclaimer.length() - 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerString.setSpan(new ReturnPolicySpan(this), disclaimer.length() - 5,
                disclaimer.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                disclaimer.length() - 5,
                disclaimer.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementView.setText(disclaimerString);
        // LinkMovementMethod is what lets taps on the text reach the click spans.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

    }




    /**
     * Four views open the address manager in the same way, and only while the summary panel is
     * closed; every such launch uses request code 1, which onActivityResult checks for.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.submit_expand_arrow:
                // Opening and closing update the panel, the bottom menu, the arrow icon and the
                // expanded flag together; onActivityResult resets the same four to the closed
                // state.
                if (!expanded) {

                    expandPanel.setVisibility(View.VISIBLE);
                    expanded = true;
                    bottomMenu.open();
                    expandArrow.setImageResource(R.drawable.victory);


                } else {

                    expandPanel.setVisibility(View.GONE);
                    expanded = false;
                    bottomMenu.close();
                    expandArrow.setImageResource(R.drawable.arrowup);

                }
                break;


            case R.id.address_info_layout:
                if (!expanded) {
                    intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);

                    intent.putExtra("posit", selectedPosition);
                    intent.putExtra("need_person_number", hasOverseasItems);

                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.submit_product_submit_btn:
                if (!expanded) {

                    intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);
                    intent.putExtra("posit", selectedPosition);
                    intent.putExtra("need_person_number", hasOverseasItems);

                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.submit_address_next_arrow:
                if (!expanded) {
                    intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);

                    intent.putExtra("posit", selectedPosition);

                    intent.putExtra("need_person_number", hasOverseasItems);
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.submit_address_layout:
                if (!expanded) {
                    intent = new Intent(MyApplication.getAppContext(), AddressManagerActivity.class);

                    intent.putExtra("posit", selectedPosition);

                    intent.putExtra("need_person_number", hasOverseasItems);
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.submit_product_btn:

                // Orders are sent only after the agreement box is ticked; otherwise a toast asks
                // the user to accept the policies.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.showToast("请先接受免责声明、隐私声明和退换货政策");
                } else {
                    submitOrder();
                }
                break;

            case R.id.common_back_button:

                finish();
                break;
        }
    }

    /**
     * Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by an upper or lower
     * case X. matches() needs the whole string to fit, so 17 digits plus "x" pass while 16 digits
     * or a number with spaces fail.
     */
    public boolean isValidIdCard(String idNumber) {

        Pattern pattern = Pattern.compile("[0-9]{17}X");

        boolean result = pattern.matcher(idNumber).matches();

        if (result) {
            return true;
        }

        pattern = Pattern.compile("[0-9]{15}");

        result = pattern.matcher(idNumber).matches();

        if (result) {
            return true;
        }

        pattern = Pattern.compile("[0-9]{18}");

        result = pattern.matcher(idNumber).matches();

        if (result) {
            return true;
        }

        pattern = Pattern.compile("[0-9]{17}x");

        result = pattern.matcher(idNumber).matches();

        if (result) {
            return true;
        }

        return false;

    }

    /**
     * Checks run in a fixed order and stop at the first failure: an empty address list gives a
     * toast; a mobile number that is not 11 characters long, an ID number that fails isValidIdCard
     * while overseas items are present, or a postal code that is not 6 characters long each open a
     * yes/no dialog. The order is sent only when every check passes.
     */
    private void submitOrder() {

        if (addressList.size() == 0) {
            ToastUtils.showToast("请添加地址");
        } else {
            // selectedAddress is set whenever the list is non-empty, by loadAddress or
            // onActivityResult; only the length is checked, not the characters.
            if (selectedAddress.mobile.length() != 11) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("请在收件信息中填写正确的手机号码,是否前往修改？");


                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new EmptyDialogListener(this));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new AddressManagerDialogListener(this));

                dialog.show();

            } else {

                // isValidIdCard runs for every order, but its result blocks the order only when
                // hasOverseasItems is true.
                if (!isValidIdCard(selectedAddress.id_card) && hasOverseasItems) {

                    AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setMessage("您的订单中包含海外官网发货的商品，请务必补全真实身份证号码，以便顺利清关哦,是否前往修改？");


                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new SubmitProductCancelListener(this));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new SubmitProductAddressClickListener(this));

                    dialog.show();


                } else {


                    if (selectedAddress.zip_code.length() != 6) {

                        AlertDialog dialog = new AlertDialog.Builder(this).create();
                        dialog.setMessage("请在收件信息中填写正确的邮政编码,是否前往修改？");


                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new SubmitProductNoopListener(this));
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new SubmitProductAddressRetryListener(this));

                        dialog.show();

                    } else {

                        // Clicks on the place-order view are turned off before the request is
                        // sent, so a second tap cannot post the same order again.
                        placeOrderView.setClickable(false);

                        SubmitOrderInfo addressInfo = new SubmitOrderInfo();

                        addressInfo.setAddressee(new SubmitAddresses(selectedAddress.mobile, selectedAddress.id_card, selectedAddress.province, selectedAddress.city, selectedAddress.area, selectedAddress.detail_address, selectedAddress.id, selectedAddress.name, selectedAddress.id_card_front_image, selectedAddress.id_card_back_image, selectedAddress.zip_code));


                        // The entries are copied into a new list, one per unit, each with quantity
                        // 1 and its freight-adjusted total_price.
                        ArrayList<SubmitPackages> packages = new ArrayList<>();
                        packages.clear();
                        packages.addAll(orderPackages);
                        addressInfo.setPackages(packages);

                        addressInfo.setTotal_price(totalPrice);

                        Gson gson = new Gson();

                        String addressJson = gson.toJson(addressInfo);
                        // The order goes to users/<current user id>/orders under the backup base
                        // URL, with the current session token in the User-Token header;
                        // OrderCreateCallback receives the reply.
                        OkHttpUtils
                                .post(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/orders")
                                .tag(this)
                                .postJson(addressJson)
                                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                                .execute(new OrderCreateCallback(this));
                    }


                }
            }


        }
    }

    /**
     * Builds the order lines and flags from the intent's package list. Example: a package with
     * price 300, cny_freight 30, cny_free_shipping 500 and quantity 2 is below its free-shipping
     * threshold, so total_price becomes 330, it is added twice and freight becomes 30; because
     * quantity is above 1 the split-shipping warning shows, and totalPrice ends at 660.
     */
    private void loadPackages() {
        orderPackages.clear();
        packages = (List<SubmitPackages>) getIntent().getSerializableExtra("packages");


        HashSet<String> sources = new HashSet<>();
        for (int i = 0; i < packages.size(); i++) {
            for (int j = 0; j < packages.get(i).quantity; j++) {

                // A cny_free_shipping of -1 always charges freight; otherwise freight is charged
                // only while the price is below the threshold, so a price equal to it ships free.
                if (packages.get(i).cny_free_shipping > packages.get(i).price || packages.get(i).cny_free_shipping == -1) {
                    packages.get(i).total_price = packages.get(i).price + packages.get(i).cny_freight;
                    freight = packages.get(i).cny_freight;
                    orderPackages.add(packages.get(i));
                } else {
                    packages.get(i).total_price = packages.get(i).price;
                    // The shared object is changed in place, so the package sent with the order
                    // reports zero freight.
                    packages.get(i).cny_freight = 0;
                    freight = 0;
                    orderPackages.add(packages.get(i));
                }


            }


            // Only packages that are charged freight count toward split shipping: more than one
            // unit, or a second charged package from a source already seen, turns the warning on.
            if (freight != 0) {
                if (packages.get(i).quantity > 1) {
                    needsSplitShipping = true;
                }

                if (sources.contains(packages.get(i).source)) {
                    needsSplitShipping = true;
                }

                sources.add(packages.get(i).source);

            }

            // A missing freight_source counts as overseas, as does any value other than
            // "domestic".
            if (TextUtils.isEmpty(packages.get(i).freight_source) || !packages.get(i).freight_source.equals("domestic")) {
                hasOverseasItems = true;
            }

            if (TextUtils.isEmpty(packages.get(i).run_mode) || !packages.get(i).run_mode.equals("local")) {
                hasNonLocalItems = true;
            }


        }

        if (needsSplitShipping) {
            warningView.setVisibility(View.VISIBLE);
        } else {
            warningView.setVisibility(View.GONE);
        }

        // Quantities are reset only after the expansion loop, which uses them as its bound;
        // because the entries are the package objects themselves, this also sets each original
        // package's quantity to 1.
        for (int m = 0; m < orderPackages.size(); m++) {
            orderPackages.get(m).quantity = 1;
        }

        totalPrice = 0;
        for (int k = 0; k < orderPackages.size(); k++) {
            totalPrice += (double) orderPackages.get(k).total_price;
        }

        // The int cast drops the fractional part before formatting, so a total of 660.9 shows as
        // 660.
        totalPriceView.setText("¥" + NumberFormatUtils.formatThousands((int) totalPrice));


        packageListView.setAdapter(new SubmitProductPackageAdapter(this));
        summaryListView.setAdapter(new SubmitProductSummaryAdapter(this));


        // Only the package list is sized to its rows; the summary list keeps its layout height.
        setListViewHeight(packageListView);
    }


    /**
     * Adds up the measured height of every row the adapter builds, plus the dividers between rows,
     * and sets that as the list's fixed height so all rows show without the list scrolling itself.
     * Example: 3 rows of 120 px with 2 px dividers give 360 + 4 = 364. measure(0, 0) measures each
     * row without size limits. With no rows the divider term subtracts one divider height.
     */
    public void setListViewHeight(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one every address-manager launch uses; result code 10 is the only
        // reply acted on, so any other result leaves the address as it was.
        if (requestCode == 1 && resultCode == 10) {
            String addressId = data.getStringExtra("check_add_id");
            selectedPosition = data.getIntExtra("position", 0);
            if (!TextUtils.isEmpty(addressId)) {

                AddressDao dao = new AddressDao();
                // The chosen address is reloaded from local storage by the returned id and
                // appended to addressList, so submitOrder no longer sees an empty list.
                selectedAddress = dao.getAddress(addressId);

                addressList.add(selectedAddress);

                addressInfoLayout.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);

                nameView.setText(selectedAddress.name);
                mobileView.setText(selectedAddress.mobile);

                idCardView.setVisibility(View.VISIBLE);

                // The ID number is masked so that only its first and last four characters show: 18
                // characters become 4 + 10 stars + 4 and 15 become 4 + 7 stars + 4, keeping the
                // shown length; any other length hides the field.
                if (selectedAddress.id_card.length() == 18) {

                    String maskedIdCard = selectedAddress.id_card.substring(0, 4) + "**********" + selectedAddress.id_card.substring(14, 18);

                    idCardView.setText(maskedIdCard);
                } else if (selectedAddress.id_card.length() == 15) {
                    String maskedIdCard = selectedAddress.id_card.substring(0, 4) + "*******" + selectedAddress.id_card.substring(11, 15);

                    idCardView.setText(maskedIdCard);
                } else {
                    idCardView.setVisibility(View.GONE);
                }

                regionView.setText(selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.area);
                detailAddressView.setText(selectedAddress.detail_address);
            } else {
                // Without an id, the stored list is read again and the selection falls back to the
                // remembered position.
                loadAddress();
            }

            // The summary panel is forced closed after an address change, the state the address
            // click handlers require.
            expandPanel.setVisibility(View.GONE);
            expanded = false;
            bottomMenu.close();
            expandArrow.setImageResource(R.drawable.arrowup);
        }
    }


    /**
     * Reads every stored address and picks the one at the position saved under "addressPosition".
     * A saved position of 0 or an empty list means index 0, and a saved position past the end also
     * falls back to 0: with 3 saved and two addresses, the first one shows. With no addresses the
     * add-address prompt replaces the details.
     */
    private void loadAddress() {
        int position = 0;
        addressStore = new AddressDao();
        addressList = addressStore.getAddressList();
        if (PrefsUtils.getInt("addressPosition") != 0 && addressList.size() > 0) {
            position = PrefsUtils.getInt("addressPosition");
            selectedPosition = position;
        }

        if (addressList.size() != 0) {

            if (addressList.size() <= position) {
                position = 0;
                selectedPosition = 0;
            }

            selectedAddress = addressList.get(position);

            addressInfoLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);

            nameView.setText(selectedAddress.name);
            mobileView.setText(selectedAddress.mobile);

            idCardView.setVisibility(View.VISIBLE);

            if (selectedAddress.id_card.length() == 18) {

                String maskedIdCard = selectedAddress.id_card.substring(0, 4) + "**********" + selectedAddress.id_card.substring(14, 18);

                idCardView.setText(maskedIdCard);
            } else if (selectedAddress.id_card.length() == 15) {
                String maskedIdCard = selectedAddress.id_card.substring(0, 4) + "*******" + selectedAddress.id_card.substring(11, 15);

                idCardView.setText(maskedIdCard);
            } else {
                idCardView.setVisibility(View.GONE);
            }

            regionView.setText(selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.area);
            detailAddressView.setText(selectedAddress.detail_address);

        } else {
            addressInfoLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("提交订单页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("提交订单页");
        MobclickAgent.onResume(this);

    }
}
