package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ProductInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.bean.Size;
import com.evnodor.evnodor.bean.StockInfo;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Size and quantity choice for the product in the "product" extra (a ProductInfo). A tapped size
 * is checked against the source's stock (SizeClickListener, StockCallback); a sold-out size is
 * greyed and can't be chosen. "加入购物车" and "立即购买" first read the product source's freight
 * and tariff from EvnodorProductSources, then add the line to the server cart; buying also opens
 * the order screen with this one package.
 */
public class ChooseSizeActivity extends BaseActivity implements View.OnClickListener {

    ProductInfo productInfo;
    ArrayList<Size> sizes;
    Typeface font;

    // Grid state: the tapped cell, the cells found sold out, and the size whose sync finished.
    int selectedIndex = -1;
    List<Integer> selectedPositions = new ArrayList<>();
    String pendingSize;
    boolean ready;

    // Result of the last stock sync; selectedSize stays null unless that size is in stock.
    StockInfo stockInfo;
    int stock;
    String sku;
    String selectedSize;
    String remark = "";
    int quantity = 1;

    // The product as the cart line and the package record it.
    int price;
    String colorId, colorName, source, sourceUrl, productCode, productId, productName, brand,
            mainImageUrl, evnodorSku;

    // Shipping data of the product's source, filled by CartInfoCallback / SubmitPackagesCallback.
    int cnyFreight, cnyFreeShipping;
    boolean hasTariff;
    String country;

    TextView stockLabel, sizeLabel, countView, quantityView, priceView;
    View sizeContainer;
    ImageView badgeImage;
    private SizeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_size);
        try {
            font = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {}

        productInfo = (ProductInfo) getIntent().getSerializableExtra("product");
        ServerData product = productInfo.product;
        sizes = product.sizes;
        productId = product.id;
        productName = product.name;
        brand = product.brand;
        source = product.source;
        sourceUrl = product.d_source_url;
        productCode = product.product_code;
        evnodorSku = product.evnodor_sku;
        if (product.color != null) {
            colorId = product.color.id;
            colorName = product.color.name;
        }
        if (product.d_images.size() > 0) {
            mainImageUrl = product.d_images.get(0).url;
        }
        // The price to pay: the discount price when the product is discounted.
        price = product.is_discount ? product.discount : product.price;

        ImageView image = (ImageView) findViewById(R.id.choose_size_image);
        TextView nameView = (TextView) findViewById(R.id.choose_size_name);
        priceView = (TextView) findViewById(R.id.choose_size_price);
        stockLabel = (TextView) findViewById(R.id.choose_size_stock_label);
        sizeLabel = (TextView) findViewById(R.id.choose_size_sku);
        sizeContainer = findViewById(R.id.choose_size_syncing);
        badgeImage = (ImageView) findViewById(R.id.choose_size_syncing_image);
        countView = (TextView) findViewById(R.id.choose_size_count);
        quantityView = (TextView) findViewById(R.id.choose_size_quantity);
        GridView sizeGrid = (GridView) findViewById(R.id.choose_size_grid);

        if (mainImageUrl != null) {
            Glide.with(MyApplication.getAppContext()).load(mainImageUrl + "?imageView2/2/w/400").into(image);
        }
        nameView.setText(brand + " " + productName);
        priceView.setText("￥" + NumberFormatUtils.formatThousands(price));
        countView.setText("1");
        quantityView.setText("×1");
        if (font != null) {
            nameView.setTypeface(font);
            priceView.setTypeface(font);
        }
        adapter = new SizeAdapter(this);
        sizeGrid.setAdapter(adapter);

        View sizeChart = findViewById(R.id.choose_size_chart);
        sizeChart.setVisibility(TextUtils.isEmpty(product.size_image) ? View.GONE : View.VISIBLE);
        sizeChart.setOnClickListener(this);
        findViewById(R.id.choose_size_close).setOnClickListener(this);
        findViewById(R.id.choose_size_minus).setOnClickListener(this);
        findViewById(R.id.choose_size_plus).setOnClickListener(this);
        findViewById(R.id.choose_size_add_cart).setOnClickListener(this);
        findViewById(R.id.choose_size_buy_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_size_close:
                finish();
                break;
            case R.id.choose_size_chart:
                Intent intent = new Intent(this, ChiMaActivity.class);
                intent.putExtra("sizeimg", productInfo.product.size_image);
                startActivity(intent);
                break;
            case R.id.choose_size_minus:
                if (quantity > 1) {
                    setQuantity(quantity - 1);
                }
                break;
            case R.id.choose_size_plus:
                // No more than the synced stock of the chosen size.
                if (selectedSize != null && quantity < stock) {
                    setQuantity(quantity + 1);
                }
                break;
            case R.id.choose_size_add_cart:
                if (checkSize()) {
                    querySource().findInBackground(new CartInfoCallback(this, cartBody()));
                }
                break;
            case R.id.choose_size_buy_now:
                if (checkSize()) {
                    querySource().findInBackground(new SubmitPackagesCallback(this, true));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Buy-now path: adds the chosen line to the server cart; AddCartToastCallback records it
     * locally and closes this screen.
     */
    void addToCart() {
        OkHttpUtils.post(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId()
                + "/shopping-carts").tag(this).postJson(cartBody())
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new AddCartToastCallback(this));
    }

    private void setQuantity(int n) {
        quantity = n;
        countView.setText(String.valueOf(n));
        quantityView.setText("×" + n);
    }

    /** A size counts as chosen only after its stock sync found it in stock. */
    private boolean checkSize() {
        if (ready) {
            ToastUtils.showToast("正在同步库存,请稍后");
            return false;
        }
        if (selectedSize == null) {
            ToastUtils.showToast("请选择尺码");
            return false;
        }
        return true;
    }

    /** The product source's row (freight, free-shipping limit, tariff, country). */
    private AVQuery<AVObject> querySource() {
        AVQuery<AVObject> query = new AVQuery<>("EvnodorProductSources");
        query.whereEqualTo("name", source);
        return query;
    }

    /**
     * Add-to-cart body the shop server takes (shop-api.md §3.5): product_id, size and quantity,
     * with size_id, color_id and evnodor_sku.
     */
    private String cartBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("product_id", productId);
            body.put("size", selectedSize);
            body.put("size_id", sizes.get(selectedIndex).id);
            body.put("color_id", colorId);
            body.put("evnodor_sku", evnodorSku);
            body.put("quantity", quantity);
        } catch (JSONException e) {}
        return body.toString();
    }
}
