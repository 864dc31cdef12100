/*
 * Gates the send-code button and the code field on the phone field holding exactly 11 characters
 * after trimming. The before and during callbacks only disable the controls when the length is not
 * 11, and afterTextChanged only enables them when it is 11.
 */
package com.evnodor.evnodor.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BindPhoneTextWatcher
        implements TextWatcher {


    final BindPhoneActivity activity;

    BindPhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

        if (activity.phoneEditText.getText().toString().trim().length() != 11) {
            activity.sendCodeButton.setClickable(false);
            activity.codeEditText.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        if (activity.phoneEditText.getText().toString().trim().length() != 11) {
            activity.sendCodeButton.setClickable(false);
            activity.codeEditText.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Together the callbacks leave the controls matching the final text. For example, deleting
        // from 11 to 10 characters is disabled in onTextChanged, and typing from 10 to 11 is
        // enabled here.
        if (activity.phoneEditText.getText().toString().trim().length() == 11) {
            activity.sendCodeButton.setClickable(true);
            activity.codeEditText.setEnabled(true);
        }

    }

}
