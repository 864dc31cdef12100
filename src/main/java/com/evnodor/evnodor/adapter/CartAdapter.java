/*
 * Renders a shopping cart as one flat list that mixes group header rows and product rows. Each row
 * is a map: its "type" entry picks the layout and its "data" entry holds the bean. Row views are
 * inflated once, their child views are cached in a holder through setTag, and the holder is reused
 * when the view is recycled. Each bind attaches fresh click listeners that capture the row's
 * position and bean. Those listeners reach back through this adapter to its data, its selection
 * listener and the owning activity. The editMode flag switches which status panels a product row
 * shows.
 */
package com.evnodor.evnodor.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ShoppingCartActivity;
import com.evnodor.evnodor.bean.GwcGroupInfo;
import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {

    /**
     * Loaded only in setSelectionListener, so that method must run before the first rows are
     * created for them to get this font.
     */
    private Typeface typeface;
    SelectionListener selectionListener;
    ShoppingCartActivity activity;
    ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * Width in pixels given to each product row's side delete panel.
     */
    private int itemWidth = 0;
    /**
     * Read on every bind, so a change appears only after the list is redrawn.
     */
    public boolean editMode = false;
    /**
     * Each map holds an Integer "type" (0 for a group header, 1 for a product) and the bean under
     * "data". DeleteClickListener removes rows from this same list.
     */
    List<Map<String, Object>> data;

    public CartAdapter(List<Map<String, Object>> data, ShoppingCartActivity activity, int itemWidth) {
        this.data = data;
        this.activity = activity;
        this.itemWidth = itemWidth;
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/pingfang.ttf");
        this.selectionListener = selectionListener;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @SuppressLint("CutPasteId")
    public View getView(int position, View view, ViewGroup viewGroup) {
        CartGroupHolder groupHolder;
        CartItemHolder itemHolder;
        // The type picks one of two layouts. Because getViewTypeCount reports two types, a
        // recycled view always comes back for a row of its own type.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                if (view == null) {
                    groupHolder = new CartGroupHolder(this);
                    view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.shopping_cart_listview_header, viewGroup, false);
                    groupHolder.setCheckBox((CheckBox) view.findViewById(R.id.shopping_cart_header_checkBox));
                    groupHolder.titleText = (TextView) view.findViewById(R.id.shopping_cart_header_name);
                    groupHolder.layout = (RelativeLayout) view.findViewById(R.id.shopping_cart_header_layout);
                    groupHolder.titleText.setTypeface(typeface);
                    // The holder is stored on the view so that a recycled view skips the lookups
                    // above.
                    view.setTag(groupHolder);
                    // AutoUtils scales only freshly inflated views; recycled views were already
                    // scaled.
                    AutoUtils.autoSize(view);
                } else {
                    groupHolder = (CartGroupHolder) view.getTag();
                }

                Map<String, Object> groupInfo = (Map<String, Object>) getItem(position);
                // A null bean leaves a recycled header showing its previous row's title and check
                // state.
                GwcGroupInfo group = (GwcGroupInfo) groupInfo.get("data");
                if (group != null) {
                    groupHolder.titleText.setText(group.getName());

                    // A new listener on each bind captures the current group and position,
                    // replacing the listener from the view's earlier row.
                    groupHolder.getCheckBox().setOnClickListener(new GroupCheckListener(this, group, groupHolder, position));

                    // setChecked is not a click, so this only mirrors the bean's flag and does not
                    // run GroupCheckListener.
                    groupHolder.getCheckBox().setChecked(group.isChoosed());
                }
                break;
            case 1:
                if (view == null) {
                    itemHolder = new CartItemHolder(this);

                    view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.shopping_cart_listitem, viewGroup, false);

                    itemHolder.rootLayout = (LinearLayout) view.findViewById(R.id.shopping_cart_listchild_rootLayout);
                    itemHolder.mainLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_listchild_layout);
                    itemHolder.sideLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_delete_layout);

                    itemHolder.checkBox = (CheckBox) view.findViewById(R.id.shopping_cart_listchild_checkBox);
                    itemHolder.image = (ImageView) view.findViewById(R.id.shopping_cart_listchild_image);
                    itemHolder.brandText = (TextView) view.findViewById(R.id.shopping_cart_listchild_brandText);
                    itemHolder.nameText = (TextView) view.findViewById(R.id.shopping_cart_listchild_nameText);
                    itemHolder.colorText = (TextView) view.findViewById(R.id.shopping_cart_listchild_colorText);
                    itemHolder.priceText = (TextView) view.findViewById(R.id.shopping_cart_listchild_priceText);
                    itemHolder.quantityText = (TextView) view.findViewById(R.id.shopping_cart_listchild_quantityText);
                    itemHolder.sizeText = (TextView) view.findViewById(R.id.shopping_cart_listchild_sizeText);
                    itemHolder.labelText = (TextView) view.findViewById(R.id.shopping_cart_delete_label);

                    itemHolder.availableLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_listchild_layout1);
                    itemHolder.editAvailableLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_listchild_layout4);

                    itemHolder.unavailableLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_listchild_layout2);
                    itemHolder.editUnavailableLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_listchild_layout3);

                    itemHolder.brandText.setTypeface(typeface);
                    itemHolder.nameText.setTypeface(typeface);
                    itemHolder.colorText.setTypeface(typeface);
                    itemHolder.priceText.setTypeface(typeface);
                    itemHolder.sizeText.setTypeface(typeface);
                    itemHolder.labelText.setTypeface(typeface);
                    itemHolder.quantityText.setTypeface(typeface);

                    view.setTag(itemHolder);
                    AutoUtils.autoSize(view);
                } else {
                    itemHolder = (CartItemHolder) view.getTag();
                }

                Map<String, Object> itemInfo = (Map<String, Object>) getItem(position);
                ShoppingCartInfo item = (ShoppingCartInfo) itemInfo.get("data");
                if (item != null) {
                    // -1 is MATCH_PARENT. The main panel takes the row's width, while the side
                    // delete panel gets itemWidth as its width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);

                    itemHolder.mainLayout.setLayoutParams(params);

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth, -1);
                    itemHolder.sideLayout.setLayoutParams(params2);

                    itemHolder.brandText.setText(item.brand);
                    itemHolder.nameText.setText(item.name);
                    itemHolder.colorText.setText(item.color);
                    // The unit price is grouped by thousands through NumberFormatUtils and
                    // prefixed with the yuan sign; the quantity shows as ×n, for example ×2.
                    itemHolder.priceText.setText("￥" + NumberFormatUtils.formatThousands(item.onePrice));
                    itemHolder.quantityText.setText("×" + item.quantity);
                    itemHolder.sizeText.setText(item.size);

                    // A fixed query string is appended to the image URL. Glide keeps the source
                    // image in its disk cache and center-crops it into the thumbnail.
                    Glide.with(MyApplication.getAppContext()).load(item.imgurl + "?imageView2/2/w/200").diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(itemHolder.image);

                    // At most one of the four status panels is shown. For example, in edit mode
                    // with is_enable 1 and is_soldout 0, only editAvailableLayout shows. With
                    // is_enable 0, only the unavailable panel of the current mode shows. With
                    // is_enable 1 and a nonzero is_soldout, none shows.
                    if (editMode) {
                        itemHolder.unavailableLayout.setVisibility(View.GONE);
                        itemHolder.availableLayout.setVisibility(View.GONE);

                        if (item.is_enable == 0) {
                            itemHolder.editUnavailableLayout.setVisibility(View.VISIBLE);
                            itemHolder.editAvailableLayout.setVisibility(View.GONE);
                        } else {
                            itemHolder.editUnavailableLayout.setVisibility(View.GONE);
                            if (item.is_soldout == 0) {
                                itemHolder.editAvailableLayout.setVisibility(View.VISIBLE);
                            } else {
                                itemHolder.editAvailableLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        itemHolder.editUnavailableLayout.setVisibility(View.GONE);
                        itemHolder.editAvailableLayout.setVisibility(View.GONE);

                        if (item.is_enable == 0) {
                            itemHolder.unavailableLayout.setVisibility(View.VISIBLE);
                            itemHolder.availableLayout.setVisibility(View.GONE);
                        } else {
                            itemHolder.unavailableLayout.setVisibility(View.GONE);
                            if (item.is_soldout == 0) {
                                itemHolder.availableLayout.setVisibility(View.VISIBLE);
                            } else {
                                itemHolder.availableLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The delete listener captures the position at bind time. After a removal the
                    // list must be redrawn so that each row's captured position matches the data
                    // again.
                    itemHolder.sideLayout.setOnClickListener(new DeleteClickListener(this, position, item));

                    itemHolder.checkBox.setOnClickListener(new ItemCheckListener(this, item, itemHolder, position));

                    // This mirrors the bean's choosed flag; setChecked is not a click, so
                    // ItemCheckListener does not run.
                    itemHolder.checkBox.setChecked(item.isChoosed());

                    // A tap on the row's root opens the product page for this item.
                    itemHolder.rootLayout.setOnClickListener(new ProductClickListener(this, item));
                }
                break;
        }
        return view;
    }


    @Override
    public int getItemViewType(int position) {
        int type = 0;
        Map<String, Object> dict = data.get(position);
        // The map must hold an Integer under "type". Its value must be 0 or 1 to fit the two view
        // types reported below; getView has no case for any other value and returns the passed
        // view as it is.
        type = (Integer)dict.get("type");
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
