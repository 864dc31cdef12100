/*
 * Completes the size save. On success it shows a toast, returns RESULT_OK (-1) with no data and
 * finishes RuleActivity. On failure it shows a toast and keeps the screen open.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.ToastUtils;

class RuleSaveCallback extends SaveCallback {
    final RuleActivity activity;

    RuleSaveCallback(RuleActivity ruleActivity) {
        activity = ruleActivity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.showToast("保存成功");
            activity.setResult(-1, null);
            activity.finish();
            return;
        }
        ToastUtils.showToast("保存失败");
    }
}
