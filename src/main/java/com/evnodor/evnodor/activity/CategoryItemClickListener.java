/*
 * Turns a tap on a category list item into a search. The tapped object comes from childItems in
 * grouped mode or from level2Items otherwise, and it becomes either a category filter or a scene
 * filter in a SearchSendInfo. The filter values are the parent name followed by the item name. An
 * item named "全部" (all) contributes only its parent, so the search covers the whole parent group.
 * The result is bundled under the key "search" for SearchResultActivity, and an analytics event
 * records the item name.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.bean.CategoryInfo;
import com.evnodor.evnodor.bean.SearchSendInfo;

import java.util.ArrayList;
import java.util.List;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryDetailActivity activity;

    CategoryItemClickListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final SearchSendInfo sendInfo = new SearchSendInfo();
        List<String> nameList = new ArrayList<String>();
        Object o = null;
        // position indexes whichever list the adapter shows in the current mode, so the chosen
        // list must match the adapter's data or get throws.
        if (activity.groupedMode) {
            o = activity.childItems.get(position);
        } else {
            o = activity.level2Items.get(position);
        }
        // For example, parent "Shoes" with item "Boots" gives ["Shoes", "Boots"], while parent
        // "Shoes" with item "全部" gives ["Shoes"].
        if (o instanceof CategoryInfo.Categories) {

            SearchSendInfo.Category info = new SearchSendInfo.Category();
            ArrayList<String> values = new ArrayList<String>();
            // Both branches build the same list; the mode only matters for picking the source list
            // above.
            if (activity.groupedMode) {
                values.add(((CategoryInfo.Categories) o).parent_name);
                if (!((CategoryInfo.Categories) o).name.equals("全部")) {
                    values.add(((CategoryInfo.Categories) o).name);
                }
            } else {
                values.add(((CategoryInfo.Categories) o).parent_name);
                if (!((CategoryInfo.Categories) o).name.equals("全部")) {
                    values.add(((CategoryInfo.Categories) o).name);
                }
            }
            AVAnalytics.onEvent(MyApplication.getAppContext(), "分类查询品类", ((CategoryInfo.Categories) o).name);
            info.setValue(values);
            sendInfo.setCategory(info);
        }

        // An object of neither type leaves sendInfo with no filter, and the search screen still
        // opens.
        if (o instanceof CategoryInfo.Scenes) {
            SearchSendInfo.Scene info = new SearchSendInfo.Scene();
            ArrayList<String> values = new ArrayList<String>();
            if (activity.groupedMode) {
                values.add(((CategoryInfo.Scenes) o).parent_name);
                if (!((CategoryInfo.Scenes) o).name.equals("全部")) {
                    values.add(((CategoryInfo.Scenes) o).name);
                }
            } else {
                values.add(((CategoryInfo.Scenes) o).parent_name);
                if (!((CategoryInfo.Scenes) o).name.equals("全部")) {
                    values.add(((CategoryInfo.Scenes) o).name);
                }
            }
            AVAnalytics.onEvent(MyApplication.getAppContext(), "分类查询品类", ((CategoryInfo.Scenes) o).name);
            info.setValue(values);
            sendInfo.setScene(info);
        }
        Intent intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
        Bundle bundle = new Bundle();
        // SearchResultActivity must read the filter from this same "search" key.
        bundle.putSerializable("search", sendInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
