/*
 * Applies a tap on a group header checkbox. The group first takes the box's new state, then the
 * selection listener decides the final state. For example, if the box is checked and the listener
 * returns false, the group ends up unchosen.
 */
package com.evnodor.evnodor.adapter;

import android.view.View;

import com.evnodor.evnodor.bean.GwcGroupInfo;

class GroupCheckListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    final GwcGroupInfo group;
    final CartGroupHolder holder;
    final int position;

    GroupCheckListener(CartAdapter cartAdapter, GwcGroupInfo group, CartGroupHolder holder, int position) {
        this.cartAdapter = cartAdapter;
        this.group = group;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        group.setChoosed(holder.getCheckBox().isChecked());
        boolean status = cartAdapter.selectionListener.onCheckChanged(position, holder.getCheckBox().isChecked());
        group.setChoosed(status);
    }
}
