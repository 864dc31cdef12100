/*
 * Turns one page of query results into OfficialProduct objects and merges them into SingFragment.
 * Each AVObject is serialized with toString and parsed by Gson. Records that are already loaded or
 * not enabled are dropped; the rest go into pendingProducts and loadedIds. An offset-0 result
 * replaces products and a later one extends them, then a code goes to the fragment's handler. An
 * empty or null list sets hasMore to false and, for offset 0, still sends the refresh code.
 */
package com.evnodor.evnodor.fragment.singlesFragments;


import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.OfficialProduct;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

class SingQueryCallback extends FindCallback<AVObject> {

    final SingFragment fragment;

    /**
     * Holds the skip offset the request used; 0 marks a first load or a refresh.
     */
    final int requestPage;

    SingQueryCallback(SingFragment fragment, int skip) {
        super();
        this.fragment = fragment;
        requestPage = skip;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        try {
            // Cleared first so pendingProducts holds only this result.
            fragment.pendingProducts.clear();
            if (list != null && list.size() > 0) {
                fragment.hasMore = true;
                OfficialProduct product;
                for (int i = 0; i < list.size(); i++) {
                    String str = list.get(i).toString();
                    Gson gson = new Gson();
                    try {
                        product = gson.fromJson(str, OfficialProduct.class);
                        // Copies the top-level objectId into serverData; a null serverData throws
                        // here and the record is skipped.
                        product.serverData.id = product.objectId;
                        // Drops records already taken in, for example one that reappears on the
                        // next page because a newer product shifted the newest-first offsets.
                        if (!fragment.loadedIds.contains(product.serverData.id) && product.serverData.enable) {
                            fragment.pendingProducts.add(product);
                            fragment.loadedIds.add(product.serverData.id);
                        }
                    } catch (JsonSyntaxException | NullPointerException e2) {
                        // A record that fails to parse or lacks server data is skipped and the
                        // rest of the page is still read.
                        continue; // discard faulty data
                    }
                    // A short (last) page is read whole; before the first page there is no adapter yet.
                    if (list.size() < 20 && fragment.singleRecycler.getAdapter() != null) {
                        fragment.singleRecycler.getAdapter().notifyItemRangeChanged(fragment.products.size(), fragment.products.size() + 1);
                    }
                }
                // Runs after parsing, so the adapters are created once, on the first non-empty
                // result.
                if (fragment.firstLoad) {
                    fragment.firstLoad = false;
                    fragment.singAdapter = new SingPrimaryAdapter(fragment);
                    fragment.singGridAdapter = new SingSecondaryAdapter(fragment);
                    fragment.singleRecycler.setAdapter(fragment.singAdapter);
                    fragment.gridRecycler.setAdapter(fragment.singGridAdapter);
                }

                if (requestPage == 0) {
                    // refresh
                    fragment.products.clear();
                    fragment.products.addAll(fragment.pendingProducts);
                    fragment.handler.sendEmptyMessage(fragment.refreshMessage);
                } else {
                    // load more
                    fragment.products.addAll(fragment.pendingProducts);
                    fragment.handler.sendEmptyMessage(fragment.loadMoreMessage);
                }
            } else {
                fragment.hasMore = false;
                if (requestPage == 0) {
                    fragment.handler.sendEmptyMessage(fragment.refreshMessage);
                }
            }
        } catch (Exception ex) {
        }
    }
}
