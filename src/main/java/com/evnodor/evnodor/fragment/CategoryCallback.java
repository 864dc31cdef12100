/*
 * Parses the category JSON with Gson and rebuilds three lists on the fragment, then binds a new
 * adapter to its grid. firstList holds titled groups, each a map with title and content.
 * secondList holds brands plus level-1 scenes and categories. thirdList holds brands plus scenes
 * and categories of any other level. Groups follow a fixed order: in-China stock brands, scenes,
 * categories, brands, and a null or empty section adds none.
 */
package com.evnodor.evnodor.fragment;

import okhttp3.Request;
import okhttp3.Response;

import com.evnodor.evnodor.adapter.CategoryAdapter;
import com.evnodor.evnodor.bean.CategoryInfo;
import com.evnodor.evnodor.bean.CategoryInfo.Brands;
import com.evnodor.evnodor.bean.CategoryInfo.Categories;
import com.evnodor.evnodor.bean.CategoryInfo.Scenes;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryCallback extends StringCallback {
	final CategoryFragment fragment;
	CategoryCallback(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(boolean isFromCache, String string,
			Request request, Response response) {
		parseCategories(isFromCache, string, request, response);
	}
	public void parseCategories(boolean isFromCache, String string, Request request,
			Response response) {
		// Any other exception thrown below ends in a generic error toast, leaving the lists as far
		// as they were filled.
		try {
			Gson gson = new Gson();
			CategoryInfo data = new CategoryInfo();
			// A malformed body returns silently before any list is touched, so the fragment keeps
			// its previous data and adapter.
			try {
				data = gson.fromJson(string, CategoryInfo.class);
			} catch (JsonSyntaxException e) {
				return;
			}
			// The lists are replaced rather than cleared, so each response rebuilds them in full.
			fragment.firstList = new ArrayList<HashMap<String, Object>>();
			fragment.secondList = new ArrayList<Object>();
			fragment.thirdList = new ArrayList<Object>();
			if (data.brands_stock_in_china != null && data.brands_stock_in_china.size() > 0) {
				// The brand list object itself becomes the group content and is also copied into
				// both flat lists.
				ArrayList<Brands> brands1 = data.brands_stock_in_china;
				HashMap<String, Object> categories = new HashMap<String, Object>();
				categories.put("title", "国内现货");
				categories.put("content", brands1);
				fragment.firstList.add(categories);
				fragment.secondList.addAll(brands1);
				fragment.thirdList.addAll(brands1);
			}
			if (data.scenes != null && data.scenes.size() > 0) {
				ArrayList<Scenes> scenes = new ArrayList<Scenes>();
				for (int i = 0; i < data.scenes.size(); i++) {
					Scenes scene = data.scenes.get(i);
					// Only level-1 scenes form the group and reach secondList; scenes with levels
					// 1, 2, 1 give a group of two and one thirdList entry.
					if (scene.level == 1) {
						scenes.add(scene);
						fragment.secondList.add(scene);
					} else {
						fragment.thirdList.add(scene);
					}
				}
				HashMap<String, Object> categories1 = new HashMap<String, Object>();
				categories1.put("title", "场景");
				categories1.put("content", scenes);
				fragment.firstList.add(categories1);
			}
			if (data.categories != null && data.categories.size() > 0) {
				ArrayList<Categories> categorys = new ArrayList<Categories>();
				for (int i = 0; i < data.categories.size(); i++) {
					Categories category = data.categories.get(i);
					// Same level split as for scenes.
					if (category.level == 1) {
						categorys.add(category);
						fragment.secondList.add(category);
					} else {
						fragment.thirdList.add(category);
					}
				}
				HashMap<String, Object> categories1 = new HashMap<String, Object>();
				categories1.put("title", "品类");
				categories1.put("content", categorys);
				fragment.firstList.add(categories1);
			}
			if (data.brands != null && data.brands.size() > 0) {
				ArrayList<Brands> brands2 = data.brands;
				HashMap<String, Object> categories2 = new HashMap<String, Object>();
				categories2.put("title", "品牌");
				categories2.put("content", brands2);
				fragment.firstList.add(categories2);
				fragment.secondList.addAll(brands2);
				fragment.thirdList.addAll(brands2);
			}

			// A new adapter is built on every response over firstList and secondList only.
			fragment.adapter = new CategoryAdapter<Object>(
					fragment.firstList, fragment.secondList);
			fragment.adapter.showFooter = true;
			fragment.gridView.setAdapter(fragment.adapter);
			fragment.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			ToastUtils.showToast("数据请求异常");
		}
	}
}
