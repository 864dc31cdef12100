/*
 * Rebuilds the source filter of the search request each time a source tag changes. The checked tag
 * indices are mapped to entries of sourceOptions, wrapped in a Source value and stored in
 * searchInfo, replacing the previous source filter.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.bean.SearchSendInfo.Source;
import com.evnodor.evnodor.ui.SearchListener;

import java.util.ArrayList;

class SourceFilterListener implements SearchListener {
    final SearchChooseActivity activity;
    final ArrayList sourceOptions;

    SourceFilterListener(SearchChooseActivity searchChooseActivity, ArrayList arrayList) {
        this.activity = searchChooseActivity;
        this.sourceOptions = arrayList;
    }

    @Override
    public void onSelect(String str) {
        ArrayList checkedTagsIndexArrayList = this.activity.sourceTags.getCheckedTagsIndexArrayList();
        Source source = new Source();
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        // Indices pick options by position, so the tags must follow the order of sourceOptions.
        // Checked [1] keeps only the second option, and no checked tag stores an empty list.
        for (int i = 0; i < checkedTagsIndexArrayList.size(); i++) {
            arrayList.add(SourceFilterListener.this.sourceOptions.get(((Integer) checkedTagsIndexArrayList.get(i)).intValue()));
        }
        source.setValue(arrayList);
        this.activity.searchInfo.setSource(source);
    }
}
