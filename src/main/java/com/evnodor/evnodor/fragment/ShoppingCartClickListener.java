/*
 * Opens the shopping cart for a signed-in user, or the login screen with a zoom-in transition
 * otherwise. SingleFragment attaches it to the whole cart layout, alongside matching listeners on
 * the button and count text.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ShoppingCartActivity;

class ShoppingCartClickListener implements View.OnClickListener {
    final SingleFragment singleFragment;

    ShoppingCartClickListener(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public void onClick(View v) {
        // A null current user selects the login path.
        if(AVUser.getCurrentUser()!=null){
            singleFragment.startActivity(new Intent(MyApplication.getAppContext(),ShoppingCartActivity.class));
        }else{
            singleFragment.startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
            // The override follows startActivity so it applies to that transition: zoom-in for the
            // new screen and no exit animation (0).
            singleFragment.getActivity().overridePendingTransition(R.anim.window_zoom_in,0);
        }
    }
}
