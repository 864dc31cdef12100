/*
 * Turns a picked date into the current user's birthday, saves it in the background and shows the
 * picked text on the activity.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.helper.OnDateSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

class BirthdayPickListener implements OnDateSelectedListener {
    final PersonInfoActivity activity;

    BirthdayPickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        // A string not in yyyy-MM-dd form, e.g. "12/05/1990", throws here and nothing is saved,
        // yet the label below still shows that string.
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            AVUser.getCurrentUser().put("birthday", sdf.parse(date));
            AVUser.getCurrentUser().saveInBackground(new BirthdaySaveCallback(this));
        } catch (Exception e){
            e.printStackTrace();
        }
        activity.birthdayText.setText(date);
    }
}
