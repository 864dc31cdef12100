/*
 * Click handler for a row's checkbox, with the same rules as the row-area handler. In person-info
 * mode it does nothing. Otherwise, an 11-character mobile sends the address id and position back
 * with result code 10, stores the position under addressPosition and closes the screen.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.helper.PrefsUtils;

class AddressSelectListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressInfo address;
    final int position;

    AddressSelectListener(AddressAdapter adapter, AddressInfo address, int position) {
        this.adapter = adapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (adapter.activity.isPersonInfo) {
            return;
        }

        if (address.mobile.length() == 11) {
            Intent intent = adapter.activity.getIntent();
            intent.putExtra("check_add_id", address.id);
            intent.putExtra("position", position);
            adapter.activity.setResult(10, intent);

            PrefsUtils.putInt("addressPosition", position);
            adapter.activity.finish();
        } else {
            // Any other mobile length asks whether to edit. Cancel does nothing, and confirm opens
            // AddAddressActivity for this address.
            AlertDialog dialog = new AlertDialog.Builder(adapter.activity).create();
            dialog.setMessage("此地址手机号码有误,是否前往修改？");

            dialog.setButton(AlertDialog.BUTTON2, "取消", new DeleteCancelListener(this));
            dialog.setButton(AlertDialog.BUTTON1, "确定", new EditConfirmListener(this));

            dialog.show();
        }
    }
}
