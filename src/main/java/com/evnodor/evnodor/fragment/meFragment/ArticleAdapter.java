/*
 * Shows a user's collected articles as image cards in a RecyclerView, followed by one footer row
 * that reports the loading state. All list data lives on CollectArticlesFragment: every bind reads
 * articles, screenWidth, loading and hasMore from it, so code that changes those fields must get
 * notifyDataSetChanged called (through the fragment's handler) before the list updates. Each image
 * row gets an ArticleClickListener bound to its position, and that listener fetches the full
 * article and opens it.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;

class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final CollectArticlesFragment fragment;

    ArticleAdapter(CollectArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0 is an article image row and 1 is the footer, matching what getItemViewType
        // returns.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_articles_item, parent, false);
            holder =  new ArticleImageHolder(this, v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_photo_footer, parent, false);
            holder = new ArticleFooterHolder(this, v);
        } else {
            holder = new ArticleImageHolder(this, null);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleImageHolder) {
            ArticleImageHolder imgHolder = (ArticleImageHolder) holder;

            ViewGroup.LayoutParams params = imgHolder.articleImage.getLayoutParams();
            // Scales the card to the full screen width and keeps the image's aspect ratio.
            // Multiplying before dividing keeps integer precision: screenWidth 1080 with a
            // 2000x3000 image gives 1080*3000/2000 = 1620.
            params.height = fragment.screenWidth * fragment.articles.get(position).height / fragment.articles.get(position).width;
            params.width = fragment.screenWidth;
            imgHolder.articleImage.setLayoutParams(params);
            // Images wider than 1080 pixels are requested with a suffix carrying 1080 appended to
            // the URL. Both branches decode to the same card size and cache the source data on
            // disk.
            if (fragment.articles.get(position).width > 1080) {
                Glide
                        .with(MyApplication.getAppContext())
                        .load(fragment.articles.get(position).imageUrl + "?imageView2/2/w/" + 1080)
                        .override(fragment.screenWidth, fragment.screenWidth * fragment.articles.get(position).height / fragment.articles.get(position).width)
                        .centerCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .into(imgHolder.articleImage);
            } else {
                Glide
                        .with(MyApplication.getAppContext())
                        .load(fragment.articles.get(position).imageUrl)
                        .override(fragment.screenWidth, fragment.screenWidth * fragment.articles.get(position).height / fragment.articles.get(position).width)
                        .centerCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .into(imgHolder.articleImage);
            }
            // The listener keeps this bind's position, so a later rebind replaces it with a
            // listener for the row's new position.
            imgHolder.articleImage.setOnClickListener(new ArticleClickListener(this, position));
        } else if (holder instanceof ArticleFooterHolder) {
            ArticleFooterHolder footerHolder = (ArticleFooterHolder) holder;
            // The footer has three states, checked in this order. If loading is set, both the
            // spinner and the end text are hidden. Otherwise, if hasMore is set, the spinner is
            // shown. Otherwise the end-of-list message is shown.
            if (fragment.loading) {
                footerHolder.loadingIndicator.setVisibility(View.GONE);
                footerHolder.endText.setVisibility(View.GONE);
            } else if (fragment.hasMore) {
                footerHolder.loadingIndicator.setVisibility(View.VISIBLE);
                footerHolder.endText.setVisibility(View.GONE);
            } else {
                footerHolder.loadingIndicator.setVisibility(View.GONE);
                footerHolder.endText.setVisibility(View.VISIBLE);
                footerHolder.endText.setText("没有更多文章了");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position holds the footer, so an empty list still has one row. For example, 3
        // articles give 4 items, with the footer at position 3.
        return fragment.articles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    /**
     * ArticlesScrollListener calls this with 0 when the list settles at its end, and the value is
     * stored in the fragment's articleCount.
     */
    public void setFooterState(int loadMode) {
        fragment.articleCount = loadMode;
    }

}
