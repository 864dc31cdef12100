package com.evnodor.evnodor.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;

import java.util.regex.Pattern;

/**
 * Edits the user name or the email, chosen by the extra "type" ("name" or "email"). The email
 * held before editing is kept so that SaveEmailCallback can restore it on failure.
 */
public class EditNameAndEmailActivity extends BaseActivity {

    EditText inputField;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name_and_email);
        String type = getIntent().getStringExtra("type");
        inputField = (EditText) findViewById(R.id.edit_input);
        TextView title = (TextView) findViewById(R.id.edit_title);
        ImageView backButton = (ImageView) findViewById(R.id.edit_back_button);
        TextView saveButton = (TextView) findViewById(R.id.edit_save_button);

        email = AVUser.getCurrentUser().getEmail();
        if ("email".equals(type)) {
            title.setText("邮箱");
            inputField.setText(email);
        } else {
            title.setText("昵称");
            inputField.setText(AVUser.getCurrentUser().getUsername());
        }

        backButton.setOnClickListener(new EditNameAndEmailBackListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this, type));
    }

    boolean isValidEmail(String address) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", address);
    }
}
