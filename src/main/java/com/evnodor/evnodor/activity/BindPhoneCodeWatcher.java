/*
 * Enables the bind screen's submit button only when the verification code field holds exactly six
 * characters after trimming. All three TextWatcher callbacks run the same check. At six characters
 * the button becomes solid black and clickable; otherwise it becomes translucent black and
 * unclickable.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class BindPhoneCodeWatcher
        implements TextWatcher {


    final BindPhoneActivity activity;

    BindPhoneCodeWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

        // beforeTextChanged runs before the edit is applied, so this check sees the old text, and
        // afterTextChanged then decides the final state. For example, when the sixth digit is
        // typed, this check sees five characters and disables the button, and the later checks see
        // six and enable it.
        if (activity.codeEditText.getText().toString().trim().length() == 6) {
            activity.submitButton.setBackgroundColor(Color.parseColor("#000000"));
            activity.submitButton.setClickable(true);

        } else {
            // In #3f000000 the alpha byte 0x3f is 63 of 255, so this is black at roughly a quarter
            // opacity.
            activity.submitButton.setBackgroundColor(Color.parseColor("#3f000000"));
            activity.submitButton.setClickable(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        if (activity.codeEditText.getText().toString().trim().length() == 6) {
            activity.submitButton.setBackgroundColor(Color.parseColor("#000000"));
            activity.submitButton.setClickable(true);

        } else {
            activity.submitButton.setBackgroundColor(Color.parseColor("#3f000000"));
            activity.submitButton.setClickable(false);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

        if (activity.codeEditText.getText().toString().trim().length() == 6) {
            activity.submitButton.setBackgroundColor(Color.parseColor("#000000"));
            activity.submitButton.setClickable(true);

        } else {
            activity.submitButton.setBackgroundColor(Color.parseColor("#3f000000"));
            activity.submitButton.setClickable(false);
        }

    }

}
