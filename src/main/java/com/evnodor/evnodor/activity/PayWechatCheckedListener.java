/*
 * Checked-change handler for a pay option in PayActivity. When the watched button becomes checked,
 * it unchecks wxCheckBox; unchecking it does nothing.
 */
package com.evnodor.evnodor.activity;

import android.widget.CompoundButton;

class PayWechatCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final PayActivity activity;

    PayWechatCheckedListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            activity.wxCheckBox.setChecked(false);
        }
    }
}
