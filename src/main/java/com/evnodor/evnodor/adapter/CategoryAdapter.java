/*
 * Feeds a sticky-header grid of categories, scenes or brands. Items is one flat list of beans in
 * grid order. Sections is a list of maps: each map's "title" labels a header, and the size of its
 * "content" list sets how many grid cells the grid places under that header. Each cell shows the
 * bean's name and its logo, loaded by Glide. When showFooter is on, one extra header after the
 * last section draws a footer layout with no cells under it.
 */
package com.evnodor.evnodor.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.CategoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryAdapter<T> extends BaseAdapter implements com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter {
    private List sections = new ArrayList();
    private List items = new ArrayList();
    /**
     * Adds one header slot after the last section; it takes effect only when there are two or more
     * sections.
     */
    public boolean showFooter;

    public CategoryAdapter(List sections, List items) {
        this.sections = sections;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String title = null;
        String logo = null;
        CategoryViewHolder categoryViewHolder;//定义一个包含控件的类
        if (convertView == null) {
            categoryViewHolder = new CategoryViewHolder();
            // The cell is inflated without a parent, and its holder is cached on the view so that
            // recycled cells skip the lookups.
            convertView = View.inflate(parent.getContext(), R.layout.item_category, null);

            categoryViewHolder.name = (TextView)convertView.findViewById(R.id.item_category_name);
            categoryViewHolder.logo = (ImageView)convertView.findViewById(R.id.item_category_logo);

            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder)convertView.getTag();
        }
        // Any other item type leaves title and logo null. The recycled row then has its text and
        // image cleared.
        Object obj = items.get(position);
        if (obj instanceof CategoryInfo.Categories){
             CategoryInfo.Categories category = (CategoryInfo.Categories)obj;
            title = category.name;
            logo = category.logo;
        } else if (obj instanceof CategoryInfo.Scenes){
            CategoryInfo.Scenes category = (CategoryInfo.Scenes)obj;
            title = category.name;
            logo = category.logo;
        } else if (obj instanceof CategoryInfo.Brands){
            CategoryInfo.Brands category = (CategoryInfo.Brands)obj;
            title = category.name;
            logo = category.logo;
        }
        if (title!= null) {
            categoryViewHolder.name.setText(title);
        } else {
            categoryViewHolder.name.setText("");
        }
        if (logo != null){
            // Glide loads the logo at a fixed 220 by 220 size, keeps the source image in its disk
            // cache and fades it in.
            Glide.with(MyApplication.getAppContext()).load(logo).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(220, 220).crossFade().into(categoryViewHolder.logo);
        } else {
            // Clearing the Glide request stops a pending load from an earlier row from landing in
            // this reused view.
            Glide.clear(categoryViewHolder.logo);
            categoryViewHolder.logo.setImageDrawable(null);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the same layout, so there is a single view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getNumHeaders() {
        // For example, one section gives no headers at all, while three sections give 3 headers,
        // or 4 with showFooter, the fourth being the footer.
        if(sections.size() == 1) return 0;
        else if (showFooter) return sections.size() + 1;
        else return sections.size();
    }

    @Override
    public int getCountForHeader(int section) {
        int count = 0;
        // An index up to the last section counts that section's "content" list. The footer index
        // falls past it and keeps a count of 0.
        if (section <= sections.size() - 1) {
            ArrayList<Object> content = (ArrayList<Object>) ((HashMap<String, Object>) sections.get(section)).get("content");
            count = content.size();
        } else if (showFooter) {
        }
        return count;
    }

    @Override
    public View getHeaderView(int section, View convertView, ViewGroup parent) {
        // This holder only names the title view and is never stored on the view; a new header view
        // is inflated on every call for a real section.
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder();
        if (section <= sections.size() - 1){
             convertView = View.inflate(parent.getContext(), R.layout.category_header_item, null);
            categoryViewHolder.name = (TextView) convertView.findViewById(R.id.category_header_item);
            String title = (String) ((HashMap<String, Object>) sections.get(section)).get("title");
            categoryViewHolder.name.setText(title);
        }
        else if (showFooter){
            // The footer layout is inflated and nothing is bound into it.
            convertView = View.inflate(parent.getContext(), R.layout.category_footer, null);
        }
        return convertView;
    }
}
