/*
 * Checked-change handler for a pay option in PayActivity. When the watched button becomes checked,
 * it unchecks aliCheckBox; unchecking the watched button changes nothing.
 */
package com.evnodor.evnodor.activity;

import android.widget.CompoundButton;

class PayAlipayCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final PayActivity activity;

    PayAlipayCheckedListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            activity.aliCheckBox.setChecked(false);
        }
    }
}
