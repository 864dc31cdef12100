/*
 * Rebuilds the colour filter of the search request each time a colour tag is toggled. The checked
 * tag indices are mapped to entries of colorOptions, wrapped in a Color value and stored in
 * searchInfo, replacing the previous colour filter.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.bean.SearchSendInfo.Color;
import com.evnodor.evnodor.ui.SearchListener;

import java.util.ArrayList;

class ColorFilterListener implements SearchListener {
    final SearchChooseActivity activity;
    final ArrayList colorOptions;

    ColorFilterListener(SearchChooseActivity searchChooseActivity, ArrayList arrayList) {
        this.activity = searchChooseActivity;
        this.colorOptions = arrayList;
    }

    @Override
    public void onSelect(String str) {
        ArrayList checkedTagsIndexArrayList = this.activity.colorTags.getCheckedTagsIndexArrayList();
        Color color = new Color();
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        // Each index picks the option at that position, so the tags must follow the order of
        // colorOptions; checked [0, 2] takes the first and third options, and no checked tag
        // stores an empty list.
        for (int i = 0; i < checkedTagsIndexArrayList.size(); i++) {
            arrayList.add(ColorFilterListener.this.colorOptions.get(((Integer) checkedTagsIndexArrayList.get(i)).intValue()));
        }
        color.setValue(arrayList);
        this.activity.searchInfo.setColor(color);
    }
}
