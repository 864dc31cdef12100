/*
 * Opens the shopping cart when a user is signed in and the login screen otherwise. SingleFragment
 * attaches it to the cart icon button, and two sibling listeners repeat the same check for the
 * cart layout and the count text.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ShoppingCartActivity;

class ShoppingCartButtonListener implements View.OnClickListener {
    final SingleFragment singleFragment;

    ShoppingCartButtonListener(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public void onClick(View v) {
        // A null current user selects the login path.
        if(AVUser.getCurrentUser()!=null){
            singleFragment.startActivity(new Intent(MyApplication.getAppContext(),ShoppingCartActivity.class));
        }else{
            singleFragment.startActivity(new Intent(MyApplication.getAppContext(),LoginActivity.class));
            // This runs right after startActivity so that the login screen opens with the zoom-in
            // animation and the current screen has no exit animation (0).
            singleFragment.getActivity().overridePendingTransition(R.anim.window_zoom_in,0);
        }
    }
}
