/*
 * Enables the login button only while the trimmed verification-code field holds exactly six
 * characters. All three TextWatcher callbacks run the same check on codeInput itself rather than
 * on the passed text. afterTextChanged runs last in each edit, so it decides the final state.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {

    final LoginActivity activity;

    CodeTextWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // beforeTextChanged still sees the old text. For example, typing the sixth digit into
        // "12345" measures 5 here and briefly disables the button until the later callbacks see 6.
        if (activity.codeInput.getText().toString().trim().length() == 6) {
            activity.loginButton.setBackgroundColor(Color.parseColor("#000000"));
            activity.loginButton.setClickable(true);
        } else {
            // #3f000000 is black with alpha 0x3f (63 of 255), roughly 25% opacity, which marks the
            // disabled state.
            activity.loginButton.setBackgroundColor(Color.parseColor("#3f000000"));
            activity.loginButton.setClickable(false);
        }
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (activity.codeInput.getText().toString().trim().length() == 6) {
            activity.loginButton.setBackgroundColor(Color.parseColor("#000000"));
            activity.loginButton.setClickable(true);
        } else {
            activity.loginButton.setBackgroundColor(Color.parseColor("#3f000000"));
            activity.loginButton.setClickable(false);
        }
    }

    public void afterTextChanged(Editable editable) {
        if (activity.codeInput.getText().toString().trim().length() == 6) {
            activity.loginButton.setBackgroundColor(Color.parseColor("#000000"));
            activity.loginButton.setClickable(true);
        } else {
            activity.loginButton.setBackgroundColor(Color.parseColor("#3f000000"));
            activity.loginButton.setClickable(false);
        }
    }

}
