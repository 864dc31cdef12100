/*
 * Confirm handler on the settings screen: logs out through the activity, shows a logout-succeeded
 * toast, then finishes the settings screen.
 */
package com.evnodor.evnodor.activity;

import android.content.DialogInterface;

import com.evnodor.evnodor.helper.ToastUtils;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.logout();
        ToastUtils.showToast("退出登录成功");
        this.activity.finish();
    }
}
