/*
 * Handles a tap on a brand in the indexable list of AllBrandActivity. It wraps the brand's name as
 * the single value of a SearchSendInfo brand filter. When a cover image exists, it opens
 * BrandActivity with the cover image and introduction; otherwise it opens SearchResultActivity.
 * Both screens receive the filter under the key search.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.bean.BrandEntity;
import com.evnodor.evnodor.bean.SearchSendInfo;

import java.util.ArrayList;

import me.yokeyword.indexablelistview.IndexEntity;
import me.yokeyword.indexablelistview.IndexableStickyListView;

class BrandItemClickListener implements IndexableStickyListView.OnItemContentClickListener {
    final AllBrandActivity activity;

    BrandItemClickListener(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, IndexEntity entity) {
        // The entity is cast to BrandEntity, so the list must hold only BrandEntity items.
        BrandEntity mSelectBrands = (BrandEntity) entity;
        SearchSendInfo sendInfo = new SearchSendInfo();
        SearchSendInfo.Brand brand = new SearchSendInfo.Brand();
        ArrayList<String> values = new ArrayList<>();
        values.add((mSelectBrands.getName()));
        brand.setValue((values));
        sendInfo.setBrand((brand));

        String picUrl = mSelectBrands.getCover_image();
        String brandInfo = mSelectBrands.getIntroduction();
        // Only a null cover URL leads to the search screen; an empty string still opens
        // BrandActivity.
        if (picUrl != null) {
            Intent intent = new Intent(MyApplication.getAppContext(), BrandActivity.class);
            intent.putExtra("cover_image", picUrl);
            intent.putExtra("desc", brandInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("search", sendInfo);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("search", sendInfo);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
