package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * After login, copies the user's product favourites into the local store: each row's id is read
 * under serverData.product.objectId; rows that do not parse are skipped.
 */
class ProductCollectionCallback extends FindCallback<AVObject> {
    final LoginActivity activity;
    final String key;

    ProductCollectionCallback(LoginActivity loginActivity) {
        this(loginActivity, "product");
    }

    ProductCollectionCallback(LoginActivity loginActivity, String key) {
        activity = loginActivity;
        this.key = key;
    }

    public void done(List<AVObject> results, AVException e) {
        if (results == null) {
            return;
        }
        for (AVObject row : results) {
            try {
                add(new JSONObject(row.toString()).getJSONObject("serverData").getJSONObject(key).getString("objectId"));
            } catch (Exception ex) {
            }
        }
    }

    void add(String id) {
        activity.productCollection.addCollect(id);
    }
}
