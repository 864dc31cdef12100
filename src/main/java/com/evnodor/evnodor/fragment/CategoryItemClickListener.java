/*
 * Handles taps in the category grid by turning the tapped secondList entry into a SearchSendInfo
 * filter and picking the next screen. The entry may be a category, a scene or a brand, and each
 * fills its matching filter field with a one-item list holding its name. Entries that report
 * children open CategoryDetailActivity with the fragment's thirdList. Brands with a cover image
 * open BrandActivity, and everything else opens SearchResultActivity.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evnodor.evnodor.activity.BrandActivity;
import com.evnodor.evnodor.activity.CategoryDetailActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.SearchResultActivity;
import com.evnodor.evnodor.bean.CategoryInfo;
import com.evnodor.evnodor.bean.SearchSendInfo;

import java.io.Serializable;
import java.util.ArrayList;

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CategoryFragment categoryFragment;

    CategoryItemClickListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes secondList directly, so the grid must show this same list in the same
        // order.
        Object object = categoryFragment.secondList.get(position);
        String titleString = null;
        boolean hasChild = false;
        String cover = null;
        String desc = null;
        SearchSendInfo send = new SearchSendInfo();
        // A category named X becomes a filter whose category value is the list [X], and its
        // has_child flag decides the branch below.
        if (object instanceof CategoryInfo.Categories) {
            CategoryInfo.Categories categories = (CategoryInfo.Categories) object;
            titleString = categories.name;
            hasChild = categories.has_child;
            SearchSendInfo.Category category = new SearchSendInfo.Category();
            ArrayList<String> values = new ArrayList<String>();
            values.add(titleString);
            category.setValue(values);
            send.setCategory(category);
        } else if (object instanceof CategoryInfo.Scenes) {
            CategoryInfo.Scenes scenes = (CategoryInfo.Scenes) object;
            titleString = scenes.name;
            hasChild = scenes.has_child;
            SearchSendInfo.Scene scene = new SearchSendInfo.Scene();
            ArrayList<String> values = new ArrayList<String>();
            values.add(titleString);
            scene.setValue(values);
            send.setScene(scene);
        } else if (object instanceof CategoryInfo.Brands) {
            CategoryInfo.Brands brands = (CategoryInfo.Brands) object;
            titleString = brands.name;
            SearchSendInfo.Brand brand = new SearchSendInfo.Brand();
            ArrayList<String> values = new ArrayList<String>();
            values.add(titleString);
            brand.setValue(values);
            send.setBrand(brand);
            // cover is set only in this branch, which is what lets the check below tell a brand
            // apart from the other types.
            cover = brands.cover_image;
            desc = brands.introduction;
        }

        // If the object matches none of the three types, hasChild stays false and cover stays
        // null, so it falls through to SearchResultActivity with an empty filter.
        if (hasChild) {
            Intent intent = new Intent(MyApplication.getAppContext(), CategoryDetailActivity.class);
            intent.putExtra("title", titleString);
            // The cast needs thirdList's runtime type to be Serializable; otherwise it throws
            // ClassCastException before the activity starts.
            intent.putExtra("data", (Serializable) categoryFragment.thirdList);
            intent.putExtra("search", send);
            categoryFragment.startActivity(intent);
        } else {
            // A brand whose cover_image is null also ends up in the search-results branch.
            if (cover != null) {
                Intent intent = new Intent(MyApplication.getAppContext(), BrandActivity.class);
                intent.putExtra("cover_image", cover);
                intent.putExtra("desc", desc);
                Bundle bundle = new Bundle();
                // Here the filter is sent inside a Bundle under the same "search" key that the
                // detail branch passes as a direct extra.
                bundle.putSerializable("search", send);
                intent.putExtras(bundle);
                categoryFragment.startActivity(intent);
            } else {
                Intent intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("search", send);
                intent.putExtras(bundle);
                categoryFragment.startActivity(intent);
            }
        }
    }
}
