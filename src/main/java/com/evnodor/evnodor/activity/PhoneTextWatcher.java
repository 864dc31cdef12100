/*
 * Unlocks the send-code button and the code field only while the trimmed phone field holds exactly
 * 11 characters. afterTextChanged sets both states either way, so it decides the outcome of each
 * edit.
 */
package com.evnodor.evnodor.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Before an edit only the locking branch runs, and during an edit only the unlocking one.
        // Each reads the field's text at that moment.
        if (activity.phoneInput.getText().toString().trim().length() != 11) {
            activity.sendCodeButton.setClickable(false);
            activity.codeInput.setEnabled(false);
        }
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (activity.phoneInput.getText().toString().trim().length() == 11) {
            activity.sendCodeButton.setClickable(true);
            activity.codeInput.setEnabled(true);
        }
    }

    public void afterTextChanged(Editable editable) {
        if (activity.phoneInput.getText().toString().trim().length() == 11) {
            activity.sendCodeButton.setClickable(true);
            activity.codeInput.setEnabled(true);
        } else {
            activity.sendCodeButton.setClickable(false);
            activity.codeInput.setEnabled(false);
        }
    }

}
