/*
 * Tap handler for the selectable area of an address row. In person-info mode it does nothing.
 * Otherwise, an address whose mobile has exactly 11 characters is returned to the caller with
 * result code 10, its position is saved in prefs under addressPosition, and the screen closes. Any
 * other length raises a dialog whose confirm button opens the edit screen.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.helper.PrefsUtils;

class AddressRowClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressInfo address;
    final int position;

    AddressRowClickListener(AddressAdapter adapter, AddressInfo address, int position) {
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
            // Reuses the activity's own launching intent as the result data, adding check_add_id
            // and position to it.
            Intent intent = adapter.activity.getIntent();
            intent.putExtra("check_add_id", address.id);
            intent.putExtra("position", position);

            adapter.activity.setResult(10, intent);

            PrefsUtils.putInt("addressPosition", position);
            adapter.activity.finish();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(adapter.activity).create();
            dialog.setMessage("此地址手机号码有误,是否前往修改？");

            dialog.setButton(AlertDialog.BUTTON2, "取消", new RowDialogCancelListener(this));
            dialog.setButton(AlertDialog.BUTTON1, "确定", new RowDialogConfirmListener(this));

            dialog.show();
        }
    }
}
