// Stand-in for the Meiqia chat SDK's chat screen (com.meiqia.meiqiasdk.activity): the stand-in
// service has no agents, so the screen only says so.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服\n暂无客服在线");
        setContentView(text);
    }
}
