/*
 * Shows a size chart image for one product, loaded from the URL in the "sizeimg" Intent extra. The
 * image goes into the view with id actionbar, and the back button gets its own listener class.
 * onPause and onResume report this page to both analytics services under the same page name.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.umeng.analytics.MobclickAgent;

public class ChiMaActivity extends BaseActivity {

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chima);

        ImageView img = (ImageView)findViewById(R.id.actionbar);

        ImageButton backBtn = (ImageButton)findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new ChiMaBackListener(this));

        intent = getIntent();
        String sizeImage = intent.getStringExtra("sizeimg");

        // SOURCE caching stores the original download on disk, and centerCrop fills the view,
        // cropping whatever does not fit.
        Glide.with(MyApplication.getAppContext()).load(sizeImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(img);
    }

    @Override
    protected void onPause(){
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("单品尺码页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("单品尺码页");
        MobclickAgent.onResume(this);
    }
}
