/*
 * Second stage of loading collected products: it receives the EvnodorOfficialProducts rows for one
 * page of ids, parses each into an OfficialProduct with Gson, and appends them to the fragment's
 * list in the order of the ids. It then decides whether more pages exist and messages the
 * fragment's handler.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.os.Message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.OfficialProduct;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

class ProductMergeCallback extends FindCallback<AVObject> {
    final ArrayList ids;
    final ProductQueryCallback parent;
    final ArrayList products;

    ProductMergeCallback(ProductQueryCallback parent, ArrayList products, ArrayList ids) {
        this.parent = parent;
        this.products = products;
        this.ids = ids;
    }

    public void done(List<AVObject> results, AVException exception) {
        // With no results nothing is appended, but the paging check and the message still happen.
        if ((results != null) && (results.size() > 0)) {
            this.products.clear();
            for (int i = 0; i < results.size(); i++) {
                // Rows that fail to parse are skipped silently.
                String json = (results.get(i)).toString();
                Gson gson = new Gson();
                try {
                    OfficialProduct product = gson.fromJson(json, OfficialProduct.class);
                    product.serverData.id = product.objectId;
                    this.products.add(product);
                } catch (JsonSyntaxException e) {}
            }
            // keep the order of the collected ids
            for (int i = 0; i < this.ids.size(); i++) {
                for (int j = 0; j < products.size(); j++) {
                    if (((String)(this.ids.get(i))).equals(((OfficialProduct)(this.products.get(j))).objectId)) {
                        this.parent.fragment.products.add((OfficialProduct) this.products.get(j));
                        this.products.remove(j);
                        break;
                    }
                }
            }
        }
        // collectedIds holds only this page's ids, so fewer than 20, for example 13, means this is
        // the last page.
        if (this.parent.fragment.collectedIds.size() < 20) {
            this.parent.fragment.hasMore = false;
        }
        Message.obtain();
        this.parent.fragment.handler.sendEmptyMessage(this.parent.fragment.page);
    }
}
