/*
 * Turns the price tag selection on the search filter screen into a two-element [min, max] range
 * stored in searchInfo. Only the first checked index counts, and indices 0 to 3 map to fixed
 * bands. With nothing checked the range is the widest, 0 to 500000.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.bean.SearchSendInfo.Price;
import com.evnodor.evnodor.ui.SearchListener;

import java.util.ArrayList;

class PriceFilterListener implements SearchListener {
    final SearchChooseActivity activity;
    final ArrayList priceOptions;

    PriceFilterListener(SearchChooseActivity searchChooseActivity, ArrayList arrayList) {
        this.activity = searchChooseActivity;
        this.priceOptions = arrayList;
    }

    @Override
    public void onSelect(String str) {
        ArrayList checkedTagsIndexArrayList = this.activity.priceTags.getCheckedTagsIndexArrayList();
        if (checkedTagsIndexArrayList == null || checkedTagsIndexArrayList.size() <= 0) {
            // nothing selected: search the whole price range
            Price price = new Price();
            price.setValue(null);
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            arrayList.add(Integer.valueOf(0));
            arrayList.add(Integer.valueOf(500000));
            price.setValue(arrayList);
            this.activity.searchInfo.setPrice(price);
            return;
        }
        // Also stores the label of the first checked option in pendingSid. This happens only when
        // a tag is checked, so the empty-selection path leaves pendingSid as it was.
        this.activity.pendingSid = (String) this.priceOptions.get(((Integer) checkedTagsIndexArrayList.get(0)).intValue());
        Price price = new Price();
        price.setValue(null);
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        if (checkedTagsIndexArrayList.size() > 0) {
            // Index 0 gives [0, 1000], 1 gives [1000, 2000], 2 gives [2000, 5000] and 3 gives
            // [5000, 500000]. Any higher index matches no branch, so the stored Price gets an
            // empty list.
            if (((Integer) checkedTagsIndexArrayList.get(0)).intValue() == 0) {
                arrayList.add(Integer.valueOf(0));
                arrayList.add(Integer.valueOf(1000));
            } else if (((Integer) checkedTagsIndexArrayList.get(0)).intValue() == 1) {
                arrayList.add(Integer.valueOf(1000));
                arrayList.add(Integer.valueOf(2000));
            } else if (((Integer) checkedTagsIndexArrayList.get(0)).intValue() == 2) {
                arrayList.add(Integer.valueOf(2000));
                arrayList.add(Integer.valueOf(5000));
            } else if (((Integer) checkedTagsIndexArrayList.get(0)).intValue() == 3) {
                arrayList.add(Integer.valueOf(5000));
                arrayList.add(Integer.valueOf(500000));
            }
        }
        price.setValue(arrayList);
        this.activity.searchInfo.setPrice(price);
    }
}
