/*
 * Opens the shopping cart for a signed-in user and the login screen otherwise, with a zoom-in
 * transition. SingleFragment attaches it to the cart count text, so tapping the badge behaves like
 * tapping the cart.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ShoppingCartActivity;

class ShoppingCartTextListener implements View.OnClickListener {
    final SingleFragment singleFragment;

    ShoppingCartTextListener(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public void onClick(View v) {
        // A null current user selects the login path.
        if(AVUser.getCurrentUser()!=null){
            singleFragment.startActivity(new Intent(MyApplication.getAppContext(),ShoppingCartActivity.class));
        }else{
            singleFragment.startActivity(new Intent(MyApplication.getAppContext(),LoginActivity.class));
            // This must follow startActivity to apply to that transition; 0 means the current
            // screen has no exit animation.
            singleFragment.getActivity().overridePendingTransition(R.anim.window_zoom_in,0);
        }
    }
}
