/*
 * Shows the cart grouped by source, keeps the group, item and select-all check states in step, and
 * either checks out or deletes the chosen items depending on the bottom button's label.
 * refreshList rebuilds three views of the same items from the local cart store: a flat row list
 * for the adapter, an ordered group list, and a map from group id to that group's items. Every
 * check-state callback and bulk action edits the items in place, notifies the adapter and then
 * calls updateTotal to recount the selection and the price. Deletion goes to both the local store
 * and the server, while checkout hands SubmitPackages to the order screen.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.adapter.CartAdapter;
import com.evnodor.evnodor.adapter.SelectionListener;
import com.evnodor.evnodor.bean.GwcBaseInfo;
import com.evnodor.evnodor.bean.GwcGroupInfo;
import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.bean.SubmitPackages;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.evnodor.evnodor.ui.SwipeListView;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.CloseEvent;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, SelectionListener {
	/**
	 * Static, so every instance shares it and the latest initViews call sets it; its text also
	 * serves as the mode flag, 结算 while checking out and 删除 while deleting.
	 */
	public static Button checkoutButton;
	
	private Typeface typeface;
	CartAdapter adapter;
	public SwipeListView listView;
	private CheckBox selectAllBox;
	private TextView totalPriceText;
	private ImageButton backButton;
	private TextView editButton;
	private LinearLayout contentLayout;
	private RelativeLayout bottomRelativeLayout;
	private LinearLayout emptyLayout;
	private LinearLayout bottomBarLayout;
	private ShoppingCartDao cartStore;
	private AlertDialog deleteDialog;

	/**
	 * Flat rows for the adapter: a group row holds type 0 and its GwcGroupInfo under data; an item
	 * row holds type 1, the item under data, and its group's id and index under parent_id and
	 * parent_position.
	 */
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	/**
	 * Groups in source order, so an item row's parent_position indexes straight into this list.
	 */
	private List<GwcGroupInfo> groupList = new ArrayList<GwcGroupInfo>();
	/**
	 * Items of each group keyed by the group id, which buildData sets to the source string; these
	 * are the same objects as in the item rows of dataList, so a check change made through either
	 * one is seen by both.
	 */
	private Map<String, List<ShoppingCartInfo>> childMap = new HashMap<String, List<ShoppingCartInfo>>();
	/**
	 * Both values are recomputed from zero by updateTotal; onClick reads selectedCount to decide
	 * whether checkout or delete may go ahead.
	 */
	private int totalPrice = 0;
	private int selectedCount = 0;
	
	/**
	 * The edit toggle in onClick acts only when this is 1; it starts at 0.
	 */
	int editMode = 0;
	
	/**
	 * Items already deleted; updateTotal and submitOrder skip any item that contains() finds here.
	 */
	ArrayList<ShoppingCartInfo> removedItems = new ArrayList<>();
	/**
	 * Cleared at the start of each submitOrder; any entry added there blocks the hand-off to the
	 * order screen.
	 */
	ArrayList<String> removedProductIds = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		// Paired with the unregister in onDestroy, so the CloseEvent subscriber at the end stops
		// receiving events once the activity is gone.
		EventBus.getDefault().register(this);
		// If the font asset cannot be loaded, the error is dropped and typeface stays null, which
		// initViews checks before applying it.
		try {
			typeface = Typeface.createFromAsset(this.getAssets(), "fonts/pingfang.ttf");
		} catch (Exception e) {}
		CartReadyThread thread = new CartReadyThread(this);
		thread.start();

		// initViews must run first because refreshList shows or hides the layouts and reads
		// listView's right view width for the adapter.
		initViews();
		refreshList();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		cartStore = new ShoppingCartDao();
		listView = (SwipeListView) findViewById(R.id.pinnedListView);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		selectAllBox = (CheckBox) findViewById(R.id.cb_all);
		editButton = (TextView) findViewById(R.id.tv_title);
		checkoutButton = (Button) findViewById(R.id.btn_checkout);
		totalPriceText = (TextView) findViewById(R.id.tv_total);
		if (typeface != null) {
			editButton.setTypeface(typeface);
			checkoutButton.setTypeface(typeface);
			totalPriceText.setTypeface(typeface);
		}
		
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		bottomRelativeLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_show);
		bottomBarLayout = (LinearLayout) findViewById(R.id.ll_total);
		
		backButton.setOnClickListener(this);
		selectAllBox.setOnClickListener(this);
		editButton.setOnClickListener(this);	
		checkoutButton.setOnClickListener(this);
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// Clearing all three collections before buildData keeps rows and groups from being
		// duplicated across refreshes.
		dataList.clear();
		groupList.clear();
		childMap.clear();
		buildData();
		if (dataList.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			bottomRelativeLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			bottomRelativeLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// A new adapter is built on each refresh with a non-empty cart, and this activity is
			// reattached as its selection listener.
			adapter = new CartAdapter(dataList,this,listView.getRightViewWidth());
			listView.setAdapter(adapter);
			adapter.setSelectionListener(this);
			selectAllBox.setOnClickListener(this);
			checkoutButton.setOnClickListener(this);
		}
	}
	public void addRemovedItem(ShoppingCartInfo info){
		removedItems.add(info);
	}
	/**
	 * 构造数据
	 */
	private void buildData() {
		// Adds one group row followed by that group's item rows for each source; for example,
		// source A with two items and source B with one give rows A, A1, A2, B, B1, with
		// parent_position 0 for A's items and 1 for B's.
		ArrayList<String> source = cartStore.getSources();
		for (int i = 0; i < source.size(); i++) {
			Map<String, Object> group = new HashMap<>();
			GwcGroupInfo groupInfo = new GwcGroupInfo();
			groupInfo.setName(source.get(i));
			groupInfo.setId(source.get(i));
			group.put("type", 0);
			group.put("data", groupInfo);
			dataList.add(group);
			groupList.add(groupInfo);
			ArrayList<ShoppingCartInfo> products = cartStore.getCartItemsBySource(source.get(i));
			List<ShoppingCartInfo> childList = new ArrayList<>();
			for (int j = 0; j < products.size(); j++) {
				Map<String, Object> child = new HashMap<>();
				ShoppingCartInfo info = products.get(j);
				child.put("parent_id", source.get(i));
				child.put("parent_position", i);
				child.put("type", 1);
				child.put("data", info);
				dataList.add(child);
				childList.add(info);
			}
			childMap.put(source.get(i), childList);
		}
	}

	/**
	 * 更新总价和状态
	 */
	public void updateTotal() {
        // Walks the groups through childMap and counts and sums only chosen items not in
        // removedItems, so the result follows the shared item objects.
        selectedCount = 0;
		totalPrice = 0;
		for (int i = 0; i < groupList.size(); i++) {
			GwcGroupInfo group = groupList.get(i);
			List<ShoppingCartInfo> childs = childMap.get(group.getId());
			for (int j = 0; j < childs.size(); j++) {
				ShoppingCartInfo info = childs.get(j);
				if (info.isChoosed()) {
					if (removedItems.contains(info))
						continue;
					selectedCount++;
					// Each line adds onePrice times quantity: a chosen item at 120 with quantity 2
					// adds 240 to the total.
					totalPrice += info.onePrice * info.quantity;
				}
			}
		}
		// A zero total greys out the checkout button; any positive total gives it the active
		// style.
		if (totalPrice == 0) {
			checkoutButton.setBackgroundResource(R.drawable.cancle_btn_background);
			checkoutButton.setTextColor(Color.parseColor("#999999"));
		} else {
			checkoutButton.setBackgroundResource(R.drawable.donebutstyle);
			checkoutButton.setTextColor(Color.parseColor("#ffffff"));
		}
		totalPriceText.setText("￥"+NumberFormatUtils.formatThousands(totalPrice));
	}

	/**
	 * 全选或全不选
	 * 
	 * @param checked
	 */
	private void selectAll(boolean checked) {
		// Sets every group and item to the same state with no availability check, then refreshes
		// the list and the totals; adapter is null when the cart was empty at the last refresh.
		for (int i = 0; i < groupList.size(); i++) {
			GwcGroupInfo groupInfo = groupList.get(i);
			groupInfo.setChoosed(checked);
			List<ShoppingCartInfo> products = childMap.get(groupList.get(i).getId());
			for (int j = 0; j < products.size(); j++) {
				products.get(j).setChoosed(checked);
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		updateTotal();
	}

	/**
	 * 全选和反选
	 */
	private void onSelectAllChanged() {
		// Applies the select-all box to every group. In checkout mode only items with nonzero
		// is_soldout and is_enable follow the box and the rest are forced off; in delete mode
		// every item follows the box.
		for (int i = 0; i < groupList.size(); i++) {
			groupList.get(i).setChoosed(selectAllBox.isChecked());
			List<ShoppingCartInfo> products = childMap.get(groupList.get(i).getId());
			// true once at least one item of the group can be selected
			boolean flag = false;
			for (int j = 0; j < products.size(); j++) {
				if (checkoutButton.getText().toString().trim().equals("结算")) {
					if (products.get(j).is_soldout != 0 && products.get(j).is_enable != 0) {
						products.get(j).setChoosed(selectAllBox.isChecked());
						flag = true;
					} else {
						products.get(j).setChoosed(false);
					}
				}else {
					products.get(j).setChoosed(selectAllBox.isChecked());
				}
			}
			if (checkoutButton.getText().toString().trim().equals("结算")) {			
				if (selectAllBox.isChecked()) {
					// In checkout mode a group whose items are all unavailable stays unchecked
					// even when select-all is on.
					if (flag) {
						groupList.get(i).setChoosed(true);
					} else {
						groupList.get(i).setChoosed(false);
					}
				} else {
					groupList.get(i).setChoosed(selectAllBox.isChecked());
				}
			}
		}
		adapter.notifyDataSetChanged();
		updateTotal();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_title:
			// Swaps 编辑/完成 and 结算/删除 together and tells the adapter which mode it is in; the total
			// bar is hidden while deleting.
			if (editMode == 1) {
				if (editButton.getText().equals("编辑")) {
					editButton.setText("完成");
					checkoutButton.setText("删除");
					bottomBarLayout.setVisibility(View.GONE);
					adapter.editMode = true;
					adapter.notifyDataSetChanged();
				} else if (editButton.getText().equals("完成")) {
					editButton.setText("编辑");
					checkoutButton.setText("结算");
					bottomBarLayout.setVisibility(View.VISIBLE);
					adapter.editMode = false;
					adapter.notifyDataSetChanged();
				}
			}
			// Any press of the title clears every selection, so switching modes never carries a
			// checkout selection into delete mode or back.
			selectAll(false);
			selectAllBox.setChecked(false);
			break;
		case R.id.cb_all:
			onSelectAllChanged();
			break;
		case R.id.btn_checkout:
			// The button label picks the action: 结算 checks out and 删除 asks to delete, and each is
			// refused with a toast while selectedCount is 0.
			if (checkoutButton.getText().equals("结算")) {
				if (selectedCount == 0) {
					Toast.makeText(MyApplication.getAppContext(), "请选择您要购买的商品", Toast.LENGTH_LONG).show();
				} else {
					submitOrder();		
				}
			} else if (checkoutButton.getText().equals("删除")) {
				if (selectedCount == 0) {
					Toast.makeText(MyApplication.getAppContext(), "请选择要移除的商品", Toast.LENGTH_LONG).show();
				} else {
					// Items are deleted only through the positive button of this dialog.
					deleteDialog = new AlertDialog.Builder(this).create();
					deleteDialog.setMessage("您确定要将这些商品从购物车中移除吗？");
					deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"取消", new DismissNoOpListener(this));
					deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE,"确定", new CartConfirmClickListener(this));
					deleteDialog.show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 组选中状态改变
	 * 
	 * @param position
	 * @param isChecked
	 */
	@Override
	public boolean onCheckChanged(int position, boolean isChecked) {
		// Called for a group row at position; the group's name equals its id, so matching it
		// against each row's parent_id finds that group's items. Checking a group in checkout mode
		// leaves its unavailable items off and clears flag.
		String parent_id = ((GwcGroupInfo) dataList.get(position).get("data")).getName();
		boolean flag = true;
		for (int i = 0; i < dataList.size(); i++) {
			Map<String, Object> dataMap = dataList.get(i);
			if (parent_id.equals((String) dataMap.get("parent_id"))) {
				ShoppingCartInfo childData = (ShoppingCartInfo) dataMap.get("data");
				if (checkoutButton.getText().toString().trim().equals("结算")) {
					if (isChecked) {
						if (childData.is_enable != 0 && childData.is_soldout != 0) {
							childData.setChoosed(isChecked);
						} else {
							childData.setChoosed(false);
							flag = false;			
						}
					} else {
						childData.setChoosed(isChecked);
					}
									
				} else {
					childData.setChoosed(isChecked);
				}
					
				
			}
		}
		// The select-all box is turned on only when every group's stored state already equals
		// isChecked.
		boolean _all = true;
		for (int i = 0; i < groupList.size(); i++) {
			if (isChecked != groupList.get(i).isChoosed()) {
				_all = false;
				break;
			}
		}
		if (_all) {
			selectAllBox.setChecked(isChecked);
		} else {
			selectAllBox.setChecked(false);
		}		
		adapter.notifyDataSetChanged();
		updateTotal();
		// Unchecking always returns false; checking returns false when at least one item of the
		// group was left unchosen because it is unavailable.
		if (!isChecked) return isChecked;
		
		return flag;
	}

	/**
	 * 单个选中状态改变
	 * 
	 * @param position
	 * @param isChecked
	 */
	@Override
	public void onCheckUpdated(int position, boolean isChecked) {
		// Called for an item row; parent_position indexes groupList because buildData numbered the
		// groups in the same order.
		int parent_position = (Integer) dataList.get(position).get("parent_position");
		GwcGroupInfo parent_data = groupList.get(parent_position);
		List<ShoppingCartInfo> childs = childMap.get(parent_data.getId());
		// The group is checked only when all of its items now equal isChecked, so checking the
		// last unchosen item of a group checks the group too.
		boolean isAllChecked = true;
		for (int i = 0; i < childs.size(); i++) {
			if (childs.get(i).isChoosed() != isChecked) {
				isAllChecked = false;
				break;
			}
		}
		if (isAllChecked) {
			parent_data.setChoosed(isChecked);
		} else {
			parent_data.setChoosed(false);
		}
		// groupList has at least one entry here because an item row exists; a run that starts from
		// an unchosen first group ends false, so select-all follows only when every group is
		// chosen.
		boolean isAllGroupChecked = groupList.get(0).isChoosed();
		for (int i = 0; i < groupList.size(); i++) {
			if (isAllGroupChecked != groupList.get(i).isChoosed()) {
				isAllGroupChecked = false;
				break;
			}
		}
		if (isAllGroupChecked) {
			selectAllBox.setChecked(isChecked);
		} else {
			selectAllBox.setChecked(false);
		}
		adapter.notifyDataSetChanged();
		updateTotal();
	}

	/**
	 * 删除选择的item
	 */
	protected void deleteSelected() {
		// Removes each chosen item from the local store, asks the server to delete it, drops it
		// from childMap and records it in removedItems; chosen groups leave groupList.
		List<GwcGroupInfo> rm_group = new ArrayList<GwcGroupInfo>();
		List<Map<String, Object>> rm_data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < groupList.size(); i++) {
			GwcGroupInfo group = groupList.get(i);
			if (group.isChoosed()) {
				rm_group.add(group);
			}
			List<ShoppingCartInfo> rm_child = new ArrayList<ShoppingCartInfo>();
			List<ShoppingCartInfo> childs = childMap.get(group.getId());
			for (int j = 0; j < childs.size(); j++) {
				if (childs.get(j).isChoosed()) {
					rm_child.add(childs.get(j));
                    ShoppingCartDao dao = new ShoppingCartDao();
                    dao.deleteCartItem(childs.get(j).cart_id);
                    deleteCartItem(childs.get(j).cart_id);
				}
			}
			childs.removeAll(rm_child);
			removedItems.addAll(rm_child);
		}
		ToastUtils.showToast("商品删除成功");
		groupList.removeAll(rm_group);
		// Group rows and item rows are both read as GwcBaseInfo, so one chosen check filters both
		// kinds of row.
		for(int i=0; i<dataList.size(); i++)
		{
			GwcBaseInfo baseInfo = (GwcBaseInfo) dataList.get(i).get("data");
			if(baseInfo.isChoosed()) {
				rm_data.add(dataList.get(i));
			}
		}
		dataList.removeAll(rm_data);
		// Posted after the local removal, so subscribers see the store without the deleted items.
		EventBus.getDefault().post(new CartChangedEvent());
		adapter.notifyDataSetChanged();
		updateEmptyState();
		selectAllBox.setChecked(false);
		totalPriceText.setText("￥0");
		checkoutButton.setBackgroundResource(R.drawable.cancle_btn_background);
		checkoutButton.setTextColor(Color.parseColor("#999999"));
		selectedCount = 0;
		// This final refreshList rebuilds every collection from the store, so the in-memory edits
		// above only matter until this point.
		refreshList();
	}

	/**
	 * Builds one SubmitPackages per chosen item not in removedItems and opens
	 * SubmitProductActivity with them. Any chosen item whose is_soldout is 0 ends the whole
	 * checkout with a toast before any screen is started.
	 */
	protected void submitOrder() {
        ArrayList<SubmitPackages> packages = new ArrayList<>();
		List<Map<String, Object>> rm_data = new ArrayList<Map<String, Object>>();
		List<GwcGroupInfo> rm_group = new ArrayList<GwcGroupInfo>();
        removedProductIds.clear();
		for (int i = 0; i < groupList.size(); i++) {
			GwcGroupInfo group = groupList.get(i);
			if (group.isChoosed()) {
				rm_group.add(group);
			}
			List<ShoppingCartInfo> rm_child = new ArrayList<ShoppingCartInfo>();
			List<ShoppingCartInfo> childs = childMap.get(group.getId());
			for (int j = 0; j < childs.size(); j++) {
				if (childs.get(j).isChoosed()) 
				{
					if (removedItems.contains(childs.get(j)))
						continue;
					if (childs.get(j).is_soldout != 0) {
						rm_child.add(childs.get(j));
						// Freight is added only when the item's own line total is below its
						// free_shipping threshold: onePrice 50 and quantity 2 give 100, and with
						// free_shipping 200 and cny_freight 15 the package price becomes 115.
						int price = childs.get(j).onePrice * childs.get(j).quantity;
						
						if (price < childs.get(j).free_shipping) {
							price += childs.get(j).cny_freight;
						}
                        if (childs.get(j).is_soldout == 0|| childs.get(j).is_enable == 0) {
                            removedProductIds.add(childs.get(j).product_id);
                        }
						// has_tariff is stored as an int; any nonzero value becomes true.
						boolean has_tariff = childs.get(j).has_tariff == 0 ? false : true;
						SubmitPackages pkg = new SubmitPackages(childs.get(j).evnodor_sku,childs.get(j).cart_id,childs.get(j).product_id,childs.get(j).source
								,childs.get(j).name,childs.get(j).color,childs.get(j).brand,childs.get(j).onePrice,childs.get(j).size
								,childs.get(j).imgurl,childs.get(j).cny_freight,childs.get(j).d_source_url,has_tariff,childs.get(j).free_shipping,
								childs.get(j).quantity,price,childs.get(j).country,childs.get(j).run_mode,childs.get(j).freight_source,childs.get(j).supplier,childs.get(j).supplier_sku);
						packages.add(pkg);
					} else {
						//won't proceed to checkout if an item is sold out
						ToastUtils.showToast("部分商品已售光");
						return;
					}
				}
			}
		}
		for(int i=0; i<dataList.size(); i++) {
			GwcBaseInfo baseInfo = (GwcBaseInfo) dataList.get(i).get("data");
			if(baseInfo.isChoosed()) {
				rm_data.add(dataList.get(i));
			}
		}
		// The order screen opens only when removedProductIds is empty and at least one package was
		// built; request code 0 returns control to onActivityResult.
		if (removedProductIds.size() == 0) {
			if (packages.size() > 0) {
                Intent subintent = new Intent(ShoppingCartActivity.this, SubmitProductActivity.class);
                subintent.putExtra("packages", packages);
                startActivityForResult(subintent, 0);
				updateTotal();
				updateEmptyState();	
			} else {
				ToastUtils.showToast("请选择您要购买的商品");
			}
		} else {
			ToastUtils.showToast("您选择的商品里有售罄的商品!");
		}
	}

	public void deleteCartItem(String cart_id) {
	    // Sends a DELETE for a single cart id, wrapped in a JSON cart_ids array, to the current
	    // user's shopping-carts path with the session token as User-Token; it expects a logged-in
	    // user, and CartDeleteCallback handles the response.
	    String postBody = "{\"cart_ids\": [\"" + cart_id + "\"]}";
	    OkHttpUtils.delete(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/shopping-carts")
		.tag(this)
		.content(postBody)
		.headers("User-Token", AVUser.getCurrentUser().getSessionToken())
		.execute(new CartDeleteCallback(this));
	}
	/**
	 * 更新整个控件的显示状态
	 */
	public void updateEmptyState() {
		// Same visibility rule as refreshList, without rebuilding the rows or the adapter.
		if (dataList.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			bottomRelativeLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			bottomRelativeLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/*==========================友盟、Leancloud统计===========================*/
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each analytics page end here matches the page start with the same name in onResume.
		AVAnalytics.onPause(this);
		MobclickAgent.onPageEnd("购物车");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		AVAnalytics.onResume(this);
		MobclickAgent.onPageStart("购物车");
		MobclickAgent.onResume(this);
	}
	
	/*========================================================================*/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Whatever the result, the labels and the total bar return to checkout mode; the adapter's
		// editMode and the item selections are left as they are.
		editButton.setText("编辑");
		checkoutButton.setText("结算");
		bottomBarLayout.setVisibility(View.VISIBLE);
	}
	
	@Subscribe
	public void onEventMainThread(CloseEvent event) {
		finish();
	}
}
