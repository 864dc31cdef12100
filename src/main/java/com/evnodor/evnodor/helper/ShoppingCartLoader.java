/*
 * Requests the current user's shopping cart from the server and hands the response to
 * ShoppingCartCallback; with no logged-in user, nothing is requested.
 */
package com.evnodor.evnodor.helper;

import android.content.Context;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

/**
 * 从服务器加载购物车数据
 */
public class ShoppingCartLoader {

    public static void loadShoppingCart(Context context) {
        if (AVUser.getCurrentUser() != null) {
            try {
                // Sends GET users/<objectId>/shopping-carts on backupBaseUrl, tagged with the
                // context and carrying the session token in User-Token; errors while building the
                // request are swallowed.
                GetRequest request = OkHttpUtils.get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/shopping-carts")
                        .tag(context)
                        .headers("User-Token", AVUser.getCurrentUser().getSessionToken());

                request.execute(new ShoppingCartCallback());
            } catch (Exception e) {

            }
        }
    }

}
