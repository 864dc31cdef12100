/*
 * Shows one category or scene as a sticky-header grid, using the title and item list passed in the
 * Intent. groupItems picks the level-2 entries whose parent name equals the title, and decides
 * between grouped and flat display. bindGrid then builds the adapter for that mode, so groupItems
 * must run first. In grouped mode each level-2 entry becomes a section of its level-3 children. In
 * flat mode the level-2 entries fill a single section.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.adapter.CategoryAdapter;
import com.evnodor.evnodor.bean.CategoryInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class CategoryDetailActivity extends BaseActivity {

    private StickyGridHeadersGridView gridView;
    private CategoryAdapter gridAdapter;
    private Typeface typeface;

    /**
     * Holds CategoryInfo.Categories or CategoryInfo.Scenes objects taken from the "data" extra.
     */
    public List allItems = new ArrayList();
    /**
     * Each entry is a map with a "title" string and a "content" list, the section form passed to
     * CategoryAdapter.
     */
    public List groupedItems = new ArrayList();
    /**
     * Every level-3 child across all sections, in section order, for the adapter's flat item list.
     */
    public List childItems = new ArrayList();
    public List level2Items = new ArrayList();
    /**
     * Compared with each item's parent_name to select this screen's level-2 entries.
     */
    public String title = new String();
    boolean groupedMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf"); // 获得字体库
        } catch (Exception e){}

        ImageView backIcon = (ImageView) findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new CategoryDetailBackListener(this));
        TextView titleView = (TextView) findViewById(R.id.titleView);

        if (typeface != null) {
            titleView.setTypeface(typeface);
        }
        backIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);


        Intent intent = this.getIntent();
        title = intent.getStringExtra("title");
        titleView.setText(title);
        // This is an unchecked cast, and it gives null when the extra is missing, a case
        // groupItems checks for.
        allItems = (List) intent.getSerializableExtra("data");

        groupItems();
        bindGrid();
    }


    public void groupItems() {

        if (allItems != null && allItems.size() > 0) {
            for (int i = 0; i < allItems.size(); i++) {
                Object item = allItems.get(i);

                // Items of any other type keep these defaults, and level 1 can never match the
                // level-2 test below.
                String parent= "";
                int level = 1;
                if (item instanceof CategoryInfo.Categories) {
                    parent = ((CategoryInfo.Categories) item).parent_name;
                    level = ((CategoryInfo.Categories) item).level;
                } else if (item instanceof CategoryInfo.Scenes) {
                    parent = ((CategoryInfo.Scenes) item).parent_name;
                    level = ((CategoryInfo.Scenes) item).level;
                }

                if (parent.equals(this.title) && level == 2) {
                    level2Items.add(item);
                }
            }
        }

        // The first matched level-2 entry alone decides the mode for the whole screen; with no
        // match the flat grid is used.
        Object temp = level2Items.isEmpty() ? null : level2Items.get(0);

        if (temp instanceof CategoryInfo.Categories) {
            if (((CategoryInfo.Categories) temp).has_child == false &&
                    ((CategoryInfo.Categories) temp).level == 2) {
                groupedMode = false;
            } else {
                groupedMode = true;
            }
        }

        if (temp instanceof CategoryInfo.Scenes) {
            if (((CategoryInfo.Scenes) temp).has_child == false &&
                    ((CategoryInfo.Scenes) temp).level == 2) {
                groupedMode = false;
            } else {
                groupedMode = true;
            }
        }

        if (groupedMode) {
            // Each level-2 entry scans every item for level-3 entries of the same type whose
            // parent_name equals its name. An entry with no children still adds a section, with an
            // empty title and content.
            for (int i = 0; i < level2Items.size(); i++) {
                List tempList = new ArrayList();
                String tempName = "";
                Object leveled = level2Items.get(i);
                for (int j = 0; j < allItems.size(); j++) {
                    Object item = allItems.get(j);
                    if (item instanceof CategoryInfo.Categories) {
                        if (leveled instanceof CategoryInfo.Categories) {
                            if (((CategoryInfo.Categories) item).parent_name.equals(((CategoryInfo.Categories) leveled).name) &&
                                    ((CategoryInfo.Categories) item).level == 3) {
                                tempName = ((CategoryInfo.Categories) leveled).name;
                                tempList.add(item);
                                // An item is added once for each matching entry, so two level-2
                                // entries with the same name would each list it.
                                childItems.add(item);
                            }
                        }
                    }

                    if (item instanceof CategoryInfo.Scenes) {
                        if (leveled instanceof CategoryInfo.Scenes) {
                            if (((CategoryInfo.Scenes) item).parent_name.equals(((CategoryInfo.Scenes) leveled).name) &&
                                    ((CategoryInfo.Scenes) item).level == 3) {
                                tempName = ((CategoryInfo.Scenes) leveled).name;
                                tempList.add(item);
                                childItems.add(item);
                            }
                        }
                    }
                }

                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("title", tempName);
                item.put("content", tempList);
                groupedItems.add(item);
            }
        }
    }

    public void bindGrid() {
        gridView = (StickyGridHeadersGridView) findViewById(R.id.grid_view);
        // In flat mode the level-2 list is wrapped in one section titled "name", and also passed
        // as the item list.
        if (groupedMode) {
            gridAdapter = new CategoryAdapter(groupedItems, childItems);
        } else {
            List items = new ArrayList();
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("title", "name");
            item.put("content", level2Items);
            items.add(item);
            gridAdapter = new CategoryAdapter(items, level2Items);
        }

        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    @Override
    protected void onPause(){
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("分类详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("分类详情页");
        MobclickAgent.onResume(this);
    }
}
