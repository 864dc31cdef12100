/*
 * Binds a phone number to the signed-in user. One button sends a code to the typed number and the
 * other submits that code for verification. Sending runs BindPhoneSendTask with the trimmed
 * number. Submitting passes a six-character code to AVUser.verifyMobilePhoneInBackground, whose
 * result goes to BindPhoneVerifyCallback, and text watchers on both fields receive this activity.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    EditText phoneEditText;
    EditText codeEditText;
    TextView sendCodeButton, submitButton;
    String phone;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // A missing or unreadable font asset is ignored. typeface then stays null and the buttons
        // keep their default font.
        try {
            typeface = Typeface.createFromAsset(getAssets(),
                    "fonts/pingfang.ttf");
        } catch (Exception ignored) {
        }
        backButton = (ImageView) findViewById(R.id.back_button);
        phoneEditText = (EditText) findViewById(R.id.phone_edit_text);
        codeEditText = (EditText) findViewById(R.id.code_edit_text);
        sendCodeButton = (TextView) findViewById(R.id.send_code_button);
        submitButton = (TextView) findViewById(R.id.submit_button);

        if (typeface != null) {
            sendCodeButton.setTypeface(typeface);
            submitButton.setTypeface(typeface);
        }

        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(new BindPhoneTextWatcher(BindPhoneActivity.this));
        codeEditText.addTextChangedListener(new BindPhoneCodeWatcher(BindPhoneActivity.this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.send_code_button:
                // The trimmed number is stored in phone before sending, and no format check is
                // made here.
                phone = phoneEditText.getText().toString().trim();
                this.sendVerificationCode(phone);
                break;
            case R.id.submit_button:
                // Only the length is checked: the code must be exactly 6 characters after
                // trimming. For example, " 123456 " is sent as 123456, while "12345" only shows a
                // toast.
                if (codeEditText.getText().toString().trim().length() == 6) {
                    verifyPhoneCode(codeEditText.getText().toString().trim());
                } else {
                    ToastUtils.showToast("您的验证码格式有误");
                }
                break;
        }
    }

    private void verifyPhoneCode(String verificationCode) {
        AVUser.verifyMobilePhoneInBackground(verificationCode, new BindPhoneVerifyCallback(BindPhoneActivity.this));
    }

    public void sendVerificationCode(String mobilePhoneNumber) {
        new BindPhoneSendTask(BindPhoneActivity.this, mobilePhoneNumber).execute();

    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("绑定手机号页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("绑定手机号页");
        MobclickAgent.onResume(this);
    }
}
