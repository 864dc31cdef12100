/*
 * Reads shipping settings from the first object returned by a LeanCloud query and copies them onto
 * ChooseSizeActivity. It then posts the prepared cart JSON to the current user's shopping-carts
 * endpoint, and AddCartResponseCallback handles the reply. The activity fields have to be set
 * before the POST, because that callback reads them when it builds the local cart row.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import org.json.JSONObject;

class CartInfoCallback extends FindCallback<AVObject> {
    final ChooseSizeActivity activity;
    /**
     * The JSON body built by the caller; it is sent unchanged.
     */
    final String requestBody;

    CartInfoCallback(ChooseSizeActivity activity, String requestBody) {
        this.activity = activity;
        this.requestBody = requestBody;
    }

    @Override
    public void done(final List<AVObject> returnAVObjects, AVException e) {
        // A null list shows the failure toast. An empty list throws at get(0) and ends in the
        // failure toast.
        if (returnAVObjects != null) {
            try {
                // The object's string form is parsed and its serverData section supplies the
                // fields; a missing key throws a JSONException, so the failure toast appears and
                // nothing is posted.
                JSONObject data = new JSONObject(returnAVObjects.get(0).toString());
                JSONObject cartInfo = data.getJSONObject("serverData");
                activity.cnyFreight = cartInfo.getInt("cny_freight");
                activity.cnyFreeShipping = cartInfo.getInt("cny_free_shipping");
                activity.hasTariff = cartInfo.getBoolean("has_tariff");
                activity.country = cartInfo.getString("country");
                // Needs a logged-in user, since a null current user throws and ends in the failure
                // toast. The session token travels in the User-Token header.
                OkHttpUtils.post(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId()
                        + "/shopping-carts").tag(this).postJson(requestBody)
                        .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                        .execute(new AddCartResponseCallback(this));
            } catch (Exception ex) {
                ToastUtils.showToast("添加购物车失败");
            }
        } else {
            ToastUtils.showToast("添加购物车失败");
        }
    }
}
