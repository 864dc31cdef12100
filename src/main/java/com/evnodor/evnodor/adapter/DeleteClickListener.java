/*
 * Deletes one product row when its side panel is tapped. It edits the adapter's rows, deletes the
 * item from local storage and from the server, then refreshes the activity's totals and empty
 * state.
 */
package com.evnodor.evnodor.adapter;

import android.view.View;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.bean.ShoppingCartInfo;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.lzy.okhttputils.OkHttpUtils;

class DeleteClickListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    final ShoppingCartInfo item;
    final int position;

    DeleteClickListener(CartAdapter cartAdapter, int position, ShoppingCartInfo item) {
        this.cartAdapter = cartAdapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        cartAdapter.data.remove(position);
        // drop the group header when its last item is gone
        if (cartAdapter.getItemViewType(position - 1) == 0) {
            // After the removal, index position holds the row that followed. For example, deleting
            // index 1 from rows [H, I, H, I] leaves [H, H, I]; index 0 is a header and so is index
            // 1, so index 0 is removed and [H, I] remains. If the deleted row was the last one,
            // the header is removed directly.
            if (position + 1 < cartAdapter.data.size() + 1) {
                if (cartAdapter.getItemViewType(position) == 0) {
                    cartAdapter.data.remove(position - 1);
                }
            } else {
                cartAdapter.data.remove(position - 1);
            }
        }

        // The result of the local delete is passed on, so that the callback reports success only
        // if this step succeeded.
        boolean success = new ShoppingCartDao().deleteCartItem(item.cart_id);

        // The body is a JSON object listing this one cart id, and the request carries the current
        // user's session token.
        String cartIds = "{\"cart_ids\": [\"" + item.cart_id + "\"]}";
        OkHttpUtils
                .delete(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/shopping-carts")
                .tag(this)
                .content(cartIds)
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new DeleteCallback2(this, success));

        cartAdapter.activity.addRemovedItem(item);
        item.setChoosed(false);
        cartAdapter.notifyDataSetChanged();
        cartAdapter.activity.listView.resetSwipe();
        cartAdapter.activity.updateTotal();
        cartAdapter.activity.updateEmptyState();
    }
}
