/*
 * Opens ArticleActivity for the article at a fixed adapter position, passing the whole ArticleInfo
 * as a serializable extra under the key articleInfo.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnodor.evnodor.activity.ArticleActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.ArticleInfo;

class ArticleClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final int position;

    ArticleClickListener(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The article is looked up when tapped, not when the listener was made.
        ArticleInfo info = adapter.fragment.articles.get
                (position);
        Intent intent = new Intent(MyApplication
                .getAppContext(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleInfo", info);
        intent.putExtras(bundle);
        // The activity is started through the fragment, so the fragment must be attached.
        adapter.fragment.startActivity(intent);
    }
}
