/*
 * First stage of loading collected products: it reads each EvnodorProductCollection row, adds the
 * product pointer's objectId to the fragment's collectedIds, then queries EvnodorOfficialProducts
 * for those ids with ProductMergeCallback as the callback. A failed or empty result ends paging
 * and messages the handler directly.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.os.Message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.OfficialProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ProductQueryCallback extends FindCallback<AVObject> {
    final CollectProdFragment fragment;
    final int page;

    ProductQueryCallback(CollectProdFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public void done(List<AVObject> results, AVException exception) {
        try {
            if (exception != null) {
                // A failed query keeps the current list; paging stops and the view is told to redraw.
                fragment.hasMore = false;
                fragment.handler.sendEmptyMessage(this.fragment.page);
                return;
            }
            if ((results != null) && (results.size() > 0)) {
                this.fragment.hasMore = true;
                this.fragment.empty = false;
                // A load from offset 0 replaces the list; later offsets append to it.
                if (this.page == 0) {
                    this.fragment.products.clear();
                }
                for (int i = 0; i < results.size(); i++) {
                    AVObject collection = results.get(i);
                    try {
                        // The id sits at serverData.product.objectId in the row's JSON; rows
                        // without it are skipped.
                        JSONObject object = new JSONObject(collection.toString());
                        object = object.getJSONObject("serverData");
                        object = object.getJSONObject("product");
                        String productId = object.getString("objectId");
                        fragment.collectedIds.add(productId);
                    } catch (Exception e) {}
                }
                // A copy is taken so that the query and the merge step keep this page's ids even
                // if a later load clears collectedIds.
                final ArrayList<String> ids = new ArrayList<String>();
                ids.clear();
                for (int j = 0; j < this.fragment.collectedIds.size(); ++j) {
                    ids.add(this.fragment.collectedIds.get(j));
                }
                final ArrayList<OfficialProduct> products = new ArrayList<OfficialProduct>();
                products.clear();
                AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorOfficialProducts");
                query.whereContainedIn("objectId", ids);
                query.findInBackground(new ProductMergeCallback(this, products, ids));
            } else {
                // Only an empty first page sets empty, which hides the footer; an empty later page
                // just stops paging.
                if (page == 0) {
                    fragment.products.clear();
                    fragment.empty = true;
                }
                fragment.hasMore = false;
                Message.obtain();
                fragment.handler.sendEmptyMessage(this.fragment.page);
            }
        } catch (Exception e) {
            this.fragment.hasMore = false;
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
