/*
 * Shows one product's detail page: a sized image pager with dot indicators, brand, name and
 * prices, and buttons for buying, sharing, favoriting, support chat and brand or source search.
 * The product arrives either as a serialized ServerData in the intent, which is drawn at once and
 * then refreshed through loadDetail, or as a bare id fetched by loadProductById. Network requests
 * are tagged with the activity so onDestroy can cancel them. The cart badge is recomputed from
 * ShoppingCartDao on create, on any activity result and on each CartChangedEvent. A favorite
 * toggle sets a flag that makes either way of leaving the page post FavoriteChangedEvent2.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.Images;
import com.evnodor.evnodor.bean.PriceInfo;
import com.evnodor.evnodor.bean.ProductInfo;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.bean.SizeInfo;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.DensityUtils;
import com.evnodor.evnodor.helper.FavoriteChangedEvent2;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.evnodor.evnodor.ui.ObservableScrollView;
import com.evnodor.evnodor.ui.ScrollViewListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import me.yifeiyuan.library.PeriscopeLayout;

/**
 * Acts as the click listener for its own controls and as the scroll listener that hides the top
 * buttons while the user scrolls down the page.
 */
public class ProductActivity extends BaseActivity implements View.OnClickListener, ScrollViewListener {

    /**
     * Holds one dot per product image; showImages clears and rebuilds it each time it runs.
     */
    LinearLayout indicatorLayout;
    private ImageButton kefuButton;
    TextView brandView, nameView, discountPriceView, originalPriceView, domesticPriceView,
             descView, brandTextView, sourceView, brandTitleView, sourceTitleView, extraTitleView, cartCountView;
    Button buyButton;
    private Button returnPolicyButton, brandButton, sourceButton;
    ProgressBar progressBar;
    private HorizontalScrollView recommendLayout;
    private LinearLayout recommendItem1;
    private LinearLayout recommendItem2;
    private LinearLayout recommendItem3;
    private LinearLayout recommendItem4;
    private LinearLayout recommendItem5;
    private LinearLayout recommendItem6;

    private LinearLayout recommendContainer;
    private LinearLayout detailRow1;
    private LinearLayout detailRow2;
    private LinearLayout detailRow3;
    private LinearLayout detailRow4;
    private LinearLayout detailRow5;
    private LinearLayout detailRow6;
    /**
     * Wraps the loaded product; the buy path hands it to ChooseSizeActivity and does nothing while
     * it is null.
     */
    ProductInfo productInfo;

    private ViewPager imagePager;
    private ImageButton backButton, shareButton, cartButton;
    ImageButton favoriteButton;
    /**
     * Local record of favorited product ids; it picks the favorite icon and decides which branch
     * toggleFavorite takes.
     */
    ProductCollectDao likeStorage;
    String productId;
    /**
     * Stays null until a product is loaded; the brand, source and share actions check for null and
     * show a wait toast instead of acting.
     */
    ServerData product;
    ArrayList<String> stringList = new ArrayList<>();
    /**
     * Filled with the six detail rows in layout order by initViews.
     */
    ArrayList<LinearLayout> detailRows = new ArrayList<>();

    SizeInfo sizeInfo;
    /**
     * Screen width in pixels; showImages uses it to scale the pager height to the first image's
     * aspect ratio.
     */
    int screenWidth;
    /**
     * Stays null when the font asset cannot be loaded, and initViews then leaves every view on its
     * default font.
     */
    private Typeface typeface;
    private ObservableScrollView scrollView;
    private LinearLayout detailHeaderLayout;
    private LinearLayout serviceLayout;
    /**
     * The six recommendation slots, in order; showRecommendations fills slot i from result i and
     * hides leftovers by child index in recommendContainer, so the layout's child order has to
     * match this list.
     */
    private ArrayList<LinearLayout> recommendItems;
    PriceInfo priceInfo;
    /**
     * Refilled on each share; one entry is picked at random as the share text.
     */
    String[] shareTexts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, because every findViewById lookup there reads
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // A missing or unreadable font is swallowed here and leaves typeface null rather than
        // stopping the page.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {}

        // Registration lets the two onEventMainThread handlers receive cart and support-message
        // events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        initViews();
        // Created before either load path, because loadProductFromIntent reads it at once to
        // choose the favorite icon.
        likeStorage = new ProductCollectDao();
        // A signed-out user always sees 0; otherwise the badge shows the local cart count. The
        // same branch is repeated in onActivityResult and the CartChangedEvent handler.
        if (AVUser.getCurrentUser() == null) {
            cartCountView.setText("0");
        } else {
            ShoppingCartDao shoppingCartDao = new ShoppingCartDao();
            cartCountView.setText(shoppingCartDao.getCartCount() + "");
        }

        // Only an extra "type" equal to "onlyId" selects a fetch by "objectId". A missing or
        // different type expects a serialized ServerData under "product". Both paths write into
        // views, so initViews has to run first.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("onlyId")) {
            productId = getIntent().getStringExtra("objectId");
            loadProductById();
        } else {
            loadProductFromIntent();
        }
    }

    /**
     * Looks up every view, fills the slot and row lists, applies the custom font when present and
     * wires the click and scroll listeners.
     */
    private void initViews() {
        periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        recommendLayout = (HorizontalScrollView) findViewById(R.id.sv_recommend);
        scrollView = (ObservableScrollView) findViewById(R.id.product_activity_root_scrollview);

        detailHeaderLayout = (LinearLayout) findViewById(R.id.s_detail_header1);
        indicatorLayout = (LinearLayout) findViewById(R.id.s_detail_image_indicator_layout);
        imagePager = (ViewPager) findViewById(R.id.s_detail_image_view_pager);
        brandView = (TextView) findViewById(R.id.s_detail_brand);
        nameView = (TextView) findViewById(R.id.s_detail_name);
        discountPriceView = (TextView) findViewById(R.id.s_detail_price);
        originalPriceView = (TextView) findViewById(R.id.s_detail_original_price);
        domesticPriceView = (TextView) findViewById(R.id.s_detail_domestic_price);
        progressBar = (ProgressBar) findViewById(R.id.s_detail_progress_bar);

        serviceLayout = (LinearLayout) findViewById(R.id.s_detail_service_layout);
        kefuButton = (ImageButton) findViewById(R.id.kefu_button);
        // The red support icon shows while the stored "kefu_message" flag is true; the
        // KefuMessageEvent handler repeats this check so the icon can change while the page is
        // open.
        if (PrefsUtils.getBoolean("kefu_message")){
            kefuButton.setImageResource(R.drawable.ic_xala_kefu_red);
        } else {
            kefuButton.setImageResource(R.drawable.ic_xala_kefu);
        }

        descView = (TextView) findViewById(R.id.s_detail_desc);
        returnPolicyButton = (Button) findViewById(R.id.s_detail_return_policy_button);
        brandTextView = (TextView) findViewById(R.id.s_detail_brand_detail_container);
        brandButton = (Button) findViewById(R.id.s_detail_brand_button);
        brandTitleView = (TextView) findViewById(R.id.s_detail_brand_title);
        recommendItem1 = (LinearLayout) findViewById(R.id.s_detail_recommend_item1);
        recommendItem2 = (LinearLayout) findViewById(R.id.s_detail_recommend_item2);
        recommendItem3 = (LinearLayout) findViewById(R.id.s_detail_recommend_item3);
        recommendItem4 = (LinearLayout) findViewById(R.id.s_detail_recommend_item4);
        recommendItem5 = (LinearLayout) findViewById(R.id.s_detail_recommend_item5);
        recommendItem6 = (LinearLayout) findViewById(R.id.s_detail_recommend_item6);
        // The list is built in slot order 1 to 6, the same order used for indexing in
        // showRecommendations.
        recommendItems = new ArrayList<>();
        recommendItems.add(recommendItem1);
        recommendItems.add(recommendItem2);
        recommendItems.add(recommendItem3);
        recommendItems.add(recommendItem4);
        recommendItems.add(recommendItem5);
        recommendItems.add(recommendItem6);
        sourceView = (TextView) findViewById(R.id.s_detail_source_button);
        sourceButton = (Button) findViewById(R.id.s_detail_brand_source_button);
        sourceTitleView = (TextView) findViewById(R.id.s_detail_brand_source_title);
        extraTitleView = (TextView) findViewById(R.id.s_detail_brand_extra_title);
        recommendContainer = (LinearLayout) findViewById(R.id.s_detail_recommend_container);
        detailRow1 = (LinearLayout) findViewById(R.id.s_detail_detail_row1);
        detailRow2 = (LinearLayout) findViewById(R.id.s_detail_detail_row2);
        detailRow3 = (LinearLayout) findViewById(R.id.s_detail_detail_row3);
        detailRow4 = (LinearLayout) findViewById(R.id.s_detail_detail_row4);
        detailRow5 = (LinearLayout) findViewById(R.id.s_detail_detail_row5);
        detailRow6 = (LinearLayout) findViewById(R.id.s_detail_detail_row6);

        detailRows.add(detailRow1);
        detailRows.add(detailRow2);
        detailRows.add(detailRow3);
        detailRows.add(detailRow4);
        detailRows.add(detailRow5);
        detailRows.add(detailRow6);

        backButton = (ImageButton) findViewById(R.id.activity_s_detail_button_back);
        cartButton = (ImageButton) findViewById(R.id.s_detail_shopping_cart_button);
        cartCountView = (TextView) findViewById(R.id.cart_shopping_count);
        shareButton = (ImageButton) findViewById(R.id.activity_s_detail_button_share);
        favoriteButton = (ImageButton) findViewById(R.id.activity_s_detail_button_favorite);
        buyButton = (Button) findViewById(R.id.s_detail_buy_button);

        // Only these text views get the custom font; the rest of the layout keeps its own
        // typeface.
        if (typeface != null) {
            brandView.setTypeface(typeface);
            nameView.setTypeface(typeface);
            discountPriceView.setTypeface(typeface);
            originalPriceView.setTypeface(typeface);
            domesticPriceView.setTypeface(typeface);
            descView.setTypeface(typeface);
            returnPolicyButton.setTypeface(typeface);
            brandTextView.setTypeface(typeface);
            brandButton.setTypeface(typeface);
            brandTitleView.setTypeface(typeface);
            sourceView.setTypeface(typeface);
            sourceButton.setTypeface(typeface);
            sourceTitleView.setTypeface(typeface);
            extraTitleView.setTypeface(typeface);
            cartCountView.setTypeface(typeface);
            buyButton.setTypeface(typeface);
        }

        // These nine controls all route through onClick, which tells them apart by view id.
        serviceLayout.setOnClickListener(this);
        returnPolicyButton.setOnClickListener(this);
        brandButton.setOnClickListener(this);
        sourceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // Only the first three recommendation slots get this listener. onClick has no case for
        // them, so tapping one does nothing until showRecommendations gives it a
        // ProductItemClickListener.
        recommendItem1.setOnClickListener(this);
        recommendItem2.setOnClickListener(this);
        recommendItem3.setOnClickListener(this);
        // Without this, onScrollChanged is never called and the top buttons never hide.
        scrollView.setScrollViewListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Actions that need an account (support chat, cart, favorite, buy)
        // open LoginActivity with a slide-up animation when there is no current user.
        Intent intent = null;
        switch (v.getId()) {
            // Support chat sends a client-info map with the product id, the product name only when
            // loaded, and an empty order id. It then clears the "kefu_message" flag and posts
            // KefuMessageEvent so every subscriber, this page included, switches back to the plain
            // icon.
            case R.id.s_detail_service_layout:
                if (AVUser.getCurrentUser() != null) {
                    AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "单品详情");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("来源", "单品详情");
                    map.put("单品ID", productId);
                    if (product != null) {
                        map.put("单品名称", product.name);
                    }
                    map.put("订单ID", "");
                    intent = new MQIntentBuilder(this).setClientInfo(map).build();
                    startActivity(intent);
                    PrefsUtils.putBoolean("kefu_message", false);
                    EventBus.getDefault().post(new KefuMessageEvent());
                } else {
                    startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
                    overridePendingTransition(R.anim.activity_slide_in_from_bottom, 0);
                }
                break;
            // Opens a fixed web page in WebActivity; unlike the actions around it, this one needs
            // no sign-in.
            case R.id.s_detail_return_policy_button:
                AVAnalytics.onEvent(MyApplication.getAppContext(), "退换货政策");
                intent = new Intent(MyApplication.getAppContext(), WebActivity.class);
                intent.putExtra("title", "退换货政策");
                intent.putExtra("url", "http://api.store.example/2.2/return-policy");
                startActivity(intent);

                break;
            // Posts the favorite event after finish, so the screen underneath learns of a change;
            // onBackPressed does the same, so both exits report it.
            case R.id.activity_s_detail_button_back:
                finish();
                if (favoriteChanged) EventBus.getDefault().post(new FavoriteChangedEvent2());
                break;
            case R.id.s_detail_shopping_cart_button:
                if (AVUser.getCurrentUser() != null) {
                    startActivity(new Intent(MyApplication.getAppContext(), ShoppingCartActivity.class));
                } else {
                    startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
                    overridePendingTransition(R.anim.activity_slide_in_from_bottom, 0);
                }
                break;
            case R.id.activity_s_detail_button_share:
                shareProduct();
                break;
            case R.id.activity_s_detail_button_favorite:
                if (AVUser.getCurrentUser() != null) {
                    toggleFavorite();
                } else {
                    startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
                    overridePendingTransition(R.anim.activity_slide_in_from_bottom, 0);
                }
                break;
            // Buying needs a signed-in user, a button label different from the one
            // loadProductFromIntent sets when product.enable is false, and a non-null productInfo.
            // If any of these fails, nothing happens.
            case R.id.s_detail_buy_button:
                try {
                    if (AVUser.getCurrentUser() != null) {
                        if (!buyButton.getText().toString().trim().equals("已下架")) {
                            if (productInfo != null) {
                                // The analytics call has its own try, so a failure while reading
                                // product.name still lets the size chooser open.
                                try {
                                    if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(product.name)) {
                                        AVAnalytics.onEvent(MyApplication.getAppContext(), "单品购买", productId + "_" + product.name);
                                    }
                                } catch (Exception e1) {}
                                intent = new Intent();
                                intent.setClass(this, ChooseSizeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("product", productInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    } else {
                        startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
                        overridePendingTransition(R.anim.activity_slide_in_from_bottom, 0);
                    }
                } catch (Exception e3) {}
                break;
            // Searches by the product's source as a one-value filter and opens the results in the
            // "choose" mode.
            case R.id.s_detail_brand_source_button:
                if (product == null) {
                    ToastUtils.showToast("您的网络不怎么好,正在加载...请稍后");
                    return;
                }
                SearchSendInfo searchSendInfo1 = new SearchSendInfo();
                SearchSendInfo.Source source = new SearchSendInfo.Source();
                ArrayList<String> sourceList = new ArrayList<>();
                sourceList.add(product.source);
                source.setValue(sourceList);
                searchSendInfo1.setSource(source);
                intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
                intent.putExtra("type", "choose");
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("search", searchSendInfo1);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            // With a brand cover image in productInfo, BrandActivity opens with the cover and
            // introduction. Otherwise a plain brand search opens; both carry the same one-brand
            // SearchSendInfo.
            case R.id.s_detail_brand_button:
                if (product == null || TextUtils.isEmpty(product.brand)) {
                    ToastUtils.showToast("您的网络不怎么好,正在加载...请稍后");
                    return;
                }
                SearchSendInfo searchSendInfo = new SearchSendInfo();
                SearchSendInfo.Brand brand = new SearchSendInfo.Brand();
                ArrayList<String> brandList = new ArrayList<>();
                brandList.add(product.brand);
                brand.setValue(brandList);
                searchSendInfo.setBrand(brand);
                if (productInfo != null && productInfo.brand != null && productInfo.brand.cover_image != null && !TextUtils.isEmpty(productInfo.brand.cover_image)) {
                    intent = new Intent(MyApplication.getAppContext(), BrandActivity.class);
                    intent.putExtra("cover_image", productInfo.brand.cover_image);

                    intent.putExtra("desc", productInfo.brand.introduction);

                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("search", searchSendInfo);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                } else {
                    intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
                    intent.putExtra("type", "choose");
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("search", searchSendInfo);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws the page straight from the serialized product, then shows its images and starts
     * loadDetail. The intent must carry a non-null "product", since product.id is read right away.
     */
    private void loadProductFromIntent() {
        product = (ServerData) getIntent().getSerializableExtra("product");
        productInfo = new ProductInfo();
        productInfo.setProduct(product);
        productId = product.id;
        // The icon here comes only from local storage, not from the server.
        if (likeStorage.isCollected(productId)) {
            favoriteButton.setImageResource(R.drawable.favorite);
        } else {
            favoriteButton.setImageResource(R.drawable.unfavorite);
        }
        brandView.setText(product.brand);
        nameView.setText(product.name);
        AVAnalytics.onEvent(MyApplication.getAppContext(), "查看单品", productId + "_" + product.name);
        // Example: price 1200, discount 960, is_discount true shows 960 as the main price and
        // keeps the original-price line for 1200. With is_discount false, the main price shows
        // 1200 and the original line is hidden.
        originalPriceView.setText("原价:￥" + NumberFormatUtils.formatThousands(product.price));

        if (product.is_discount) {
            int discountPrice = product.discount;
            discountPriceView.setText("￥" + NumberFormatUtils.formatThousands(discountPrice));

        } else {
            originalPriceView.setVisibility(View.GONE);
            discountPriceView.setText("￥" + NumberFormatUtils.formatThousands(product.price));
        }
        // When product.enable is false, the label set here is the exact text onClick compares
        // against to block buying, and the button is greyed out.
        if (!product.enable) {
            buyButton.setText("已下架");
            buyButton.setBackgroundResource(R.drawable.selectable_background_detail_bottom_layout2);
            buyButton.setTextColor(Color.parseColor("#999999"));
        } else {
            buyButton.setText("购买");
            buyButton.setBackgroundResource(R.drawable.selectable_background_detail_bottom_layout);
            buyButton.setTextColor(Color.parseColor("#ffffff"));
        }
        brandTextView.setText(product.brand);

        sourceView.setText(product.source);

        descView.setText(product.desc_product);
        // A domestic price of 0 is treated as no domestic price, and its line is hidden.
        if (product.domestic_price != 0) {
            domesticPriceView.setVisibility(View.VISIBLE);
            domesticPriceView.setText("【国内价格:￥" + NumberFormatUtils.formatThousands(product.domestic_price) + "】");
        } else {
            domesticPriceView.setVisibility(View.GONE);
        }

        // Images are drawn from the intent data first, so the pager fills before the detail
        // request returns.
        showImages(product.d_images);
        loadDetail();
    }

    private void loadDetail() {
        // FIRST_CACHE_THEN_REQUEST with the URL as cache key makes okhttputils deliver any cached
        // copy before the network reply, so ProductInfoCallback may be called twice for one load.
        OkHttpUtils.get(ApiUrls.productUrl + productId)
                .cacheKey(ApiUrls.productUrl + productId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new ProductInfoCallback(this));
    }

    /**
     * Posts source, color id and source URL as a JSON body built by string joining. It needs
     * product and product.color to be set, and its reply goes to PriceInfoCallback.
     */
    final void requestPriceDetail() {
        String params = "{\n" +
                "\"source\": \"" + product.source + "\",\n" +
                "\"color_id\": \"" + product.color.id + "\",\n" +
                "\"url\": \"" + product.d_source_url + "\"\n" +
                "}";
        OkHttpUtils.post(ApiUrls.syncPriceUrl + productId)
                .tag(this)
                .postJson(params)
                .execute(new PriceInfoCallback(this));
    }

    /**
     * Sends the same body as requestPriceDetail to the size sync endpoint, with its reply going to
     * SizeInfoCallback.
     */
    final void requestStockInfo() {
        String params = "{\n" +
                "\"source\": \"" + product.source + "\",\n" +
                "\"color_id\": \"" + product.color.id + "\",\n" +
                "\"url\": \"" + product.d_source_url + "\"\n" +
                "}";
        OkHttpUtils.post(ApiUrls.syncSizeUrl + productId)
                .tag(this)
                .postJson(params)
                .execute(new SizeInfoCallback(this));
    }

    final void showRecommendations(ArrayList<ServerData> recommendProducts) {
        // Fewer than three results hide both the strip and its container. Otherwise up to six
        // slots are filled and any extra results are ignored.
        if (recommendProducts.size() < 3) {
            recommendLayout.setVisibility(View.GONE);
            recommendContainer.setVisibility(View.GONE);
        } else {
            int limit;
            if (recommendProducts.size() >= 6) {
                limit = 6;
            } else {
                limit = recommendProducts.size();
            }
            for (int i = 0; i < limit; i++) {
                // This local shadows the product field, so the page's own product is left
                // unchanged.
                ServerData product = recommendProducts.get(i);
                ImageView image = (ImageView) recommendItems.get(i).findViewById(R.id.recommend_product_image);
                // Each thumbnail is 160 wide, with its height scaled from the first image's ratio.
                // For a 600x900 image, 900*160/600 = 240. Multiplying before dividing keeps the
                // integer result exact here.
                Glide.with(MyApplication.getAppContext())
                        .load(product.d_images.get(0).url + "?imageView2/2/w/400")
                        .override(160, product.d_images.get(0).height * 160 / product.d_images.get(0).width)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(image);
                TextView name = (TextView) recommendItems.get(i).findViewById(R.id.recommend_product_name);
                TextView price = (TextView) recommendItems.get(i).findViewById(R.id.recommend_product_price);
                name.setText(product.name);
                if (product.is_discount) {
                    price.setText("￥" + NumberFormatUtils.formatThousands(product.discount));
                } else {
                    price.setText("￥" + NumberFormatUtils.formatThousands(product.price));
                }

                // This replaces the activity as the slot's click listener, so a filled slot opens
                // its own product.
                recommendItems.get(i).setOnClickListener(new ProductItemClickListener(this, product));
            }
            // hide the unused recommendation slots
            for (int i=5; i>=limit; i--){
                recommendContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds one 6dp dot per image with a 6dp left margin, marks the first dot selected, and
     * sizes the pager to full width at the first image's aspect ratio. The list must hold at least
     * one image.
     */
    final void showImages(ArrayList<Images> images) {

        indicatorLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View indicator = new View(MyApplication.getAppContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(6), DensityUtils.dip2px(6));
            params.setMargins(DensityUtils.dip2px(6), 0, 0, 0);
            indicator.setLayoutParams(params);
            if (i == 0) {
                indicator.setBackgroundResource(R.drawable.point_indicator_layout_selected);
            } else {
                indicator.setBackgroundResource(R.drawable.point_indicator_layout_unselected);
            }
            indicatorLayout.addView(indicator);
        }
        int height = images.get(0).height;
        // Example: screenWidth 1080 and a 750x1000 first image give 1080*1000/750 = 1440 pixels.
        // Multiplying first avoids losing the fraction to integer division.
        int imageHeight = screenWidth * height / images.get(0).width;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imagePager.getLayoutParams();
        layoutParams.height = imageHeight;
        imagePager.setLayoutParams(layoutParams);
        imagePager.setAdapter(new ProductImagePagerAdapter(this, images));
        // This adds a new page listener on each call rather than replacing the old one.
        imagePager.addOnPageChangeListener(new ProductPageChangeListener(this));

    }

    /**
     * Unlike loadDetail, this sets no cache mode, and its reply goes to ProductInfoCallback2.
     */
    private void loadProductById() {
        OkHttpUtils
                .get(ApiUrls.productUrl + productId)
                .tag(this)
                .execute(new ProductInfoCallback2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recomputes the badge after any returned activity, whatever its request or result code,
        // since a visit to the cart or size chooser may have changed the count.
        if (AVUser.getCurrentUser() == null) {
            cartCountView.setText("0");
        } else {
            ShoppingCartDao shoppingCartDao = new ShoppingCartDao();
            cartCountView.setText(shoppingCartDao.getCartCount() + "");
        }
    }

    PeriscopeLayout periscopeLayout;
    /**
     * Needs both product and productInfo; until then it only shows the wait toast.
     */
    private void shareProduct() {
        if (product == null || productInfo == null) {
            ToastUtils.showToast("您的网络不怎么好,正在加载...请稍后");
            return;
        }
        shareTexts = new String[] {"【在 Blossom花语 寻找下一条至爱美裙】", "【想要的人少之又少 想要的东西滔滔不绝】", "【每下一单 都是在为想要的世界投票】"};
        // Math.random() is below 1, so the index is 0, 1 or 2 and always within shareTexts.
        int index = (int)(Math.random()*3);
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(product.brand + " " + product.name);
        oks.setText(shareTexts[index]);
        oks.setShareContentCustomizeCallback(new ProductShareCustomizer(this));
        oks.setImageUrl(product.d_images.get(0).url + "?imageView2/2/w/750");
        // The shared link joins mainBaseUrl, a fixed path and the product id; the image is the
        // product's first image.
        oks.setUrl(ApiUrls.mainBaseUrl + "evnodor-product/product/" + productId);
        oks.show(this);
        AVAnalytics.onEvent(MyApplication.getAppContext(), "单品分享", productInfo.product.id + "_" + productInfo.product.name);

    }

    /**
     * Flips the icon at once, before the server answers, then either creates a collection row or
     * looks up the existing rows for FindCollectionCallback. The local likeStorage decides which
     * branch runs.
     */
    private void toggleFavorite() {
        // Set on every toggle, so even two taps that end in the starting state still make the exit
        // post FavoriteChangedEvent2.
        favoriteChanged = true;
        if (AVUser.getCurrentUser() != null) {
            if (!likeStorage.isCollected(productId)) {
                favoriteButton.setImageResource(R.drawable.favorite);
                runOnUiThread(new ProductLayoutRunnable(this));

                // createWithoutData builds pointer-only objects by id, so the new row links to the
                // product and user without fetching them.
                AVObject product = AVObject.createWithoutData("EvnodorOfficialProducts", productId);
                AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());

                final AVObject collection = new AVObject("EvnodorProductCollection");
                collection.put("product", product);
                collection.put("user", user);

                // Anyone can read the row, but only the current user can change or delete it.
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setPublicWriteAccess(false);
                acl.setWriteAccess(AVUser.getCurrentUser(), true);
                collection.setACL(acl);
                collection.saveInBackground(new ProductSaveCallback2(this));
            } else {
                favoriteButton.setImageResource(R.drawable.unfavorite);
                // The existing rows are matched on both user and product pointers, and
                // FindCollectionCallback handles whatever the query returns.
                AVQuery<AVObject> likeQuery = new AVQuery<>("EvnodorProductCollection");
                likeQuery.whereEqualTo("user", AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId()));
                likeQuery.whereEqualTo("product", AVObject.createWithoutData("EvnodorOfficialProducts", productId));
                likeQuery.findInBackground(new FindCollectionCallback(this));
            }
        } else {
            startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
            overridePendingTransition(R.anim.activity_slide_in_from_bottom, 0);
        }

    }

    /**
     * Read when leaving the page through the back button or onBackPressed.
     */
    private boolean favoriteChanged = false;
    @Override
    public void onDestroy() {
        // Cancels every request tagged with this activity, so no pending callback for it is
        // delivered after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CartChangedEvent event) {
        if (AVUser.getCurrentUser() == null) {
            cartCountView.setText("0");
        } else {
            ShoppingCartDao shoppingCartDao = new ShoppingCartDao();
            cartCountView.setText(shoppingCartDao.getCartCount() + "");
        }
    }

    @Subscribe
    public void onEventMainThread(final KefuMessageEvent event) {
        if (PrefsUtils.getBoolean("kefu_message")){
            kefuButton.setImageResource(R.drawable.ic_xala_kefu_red);
        } else {
            kefuButton.setImageResource(R.drawable.ic_xala_kefu);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldX, int oldY) {
        // Within the first 1000 pixels of scroll, the top buttons always show. Further down, they
        // hide when scrolling down and show when scrolling up; for example, y 1200 from 1150 hides
        // them and y 1100 from 1150 shows them.
        if (y < 1000) {
            backButton.setVisibility(View.VISIBLE);
            cartButton.setVisibility(View.VISIBLE);
            cartCountView.setVisibility(View.VISIBLE);
        } else {
            if (y > oldY) {
                backButton.setVisibility(View.INVISIBLE);
                cartButton.setVisibility(View.INVISIBLE);
                cartCountView.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                cartButton.setVisibility(View.VISIBLE);
                cartCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name given to onPageEnd matches the one given to onPageStart in onResume, so
        // each visit is recorded as one page view.
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("单品详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("单品详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // The parent call finishes the activity first, and then the favorite event is posted, as
        // with the back button.
        super.onBackPressed();
        if (favoriteChanged) EventBus.getDefault().post(new FavoriteChangedEvent2());
    }
}
