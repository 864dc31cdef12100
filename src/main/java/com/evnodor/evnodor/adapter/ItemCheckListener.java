/*
 * Applies a tap on a product row's checkbox and reports the result to the selection listener.
 */
package com.evnodor.evnodor.adapter;

import android.view.View;

import com.evnodor.evnodor.bean.ShoppingCartInfo;

class ItemCheckListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    final CartItemHolder holder;
    final ShoppingCartInfo item;
    final int position;

    ItemCheckListener(CartAdapter cartAdapter, ShoppingCartInfo item, CartItemHolder holder, int position) {
        this.cartAdapter = cartAdapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A checkout button reading "删除" marks delete mode, in which any item can be checked.
        // Otherwise a check is kept only when both is_soldout and is_enable are nonzero; any other
        // item is forced unchecked in the bean, in the listener and in the box.
        if (cartAdapter.activity.checkoutButton.getText().toString().trim().equals("删除")) {
            item.setChoosed(holder.checkBox.isChecked());
            cartAdapter.selectionListener.onCheckUpdated(position, holder.checkBox.isChecked());
        } else{
            if (item.is_soldout != 0 && item.is_enable != 0) {
                item.setChoosed(holder.checkBox.isChecked());
                cartAdapter.selectionListener.onCheckUpdated(position, holder.checkBox.isChecked());
            } else {
                item.setChoosed(false);
                cartAdapter.selectionListener.onCheckUpdated(position, false);
                holder.checkBox.setChecked(false);
            }
        }
    }
}
