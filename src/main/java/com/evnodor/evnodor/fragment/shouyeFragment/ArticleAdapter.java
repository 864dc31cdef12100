/*
 * Feeds the fragment's article list into a RecyclerView as image rows followed by one footer row.
 * It keeps no data of its own: every bind and count reads the fragment's articles, emptyList and
 * hasMore fields directly. Article rows are sized to the screen width and filled by Glide, and the
 * footer shows a spinner, an end text or nothing.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;

class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ArticleListFragment fragment;

    ArticleAdapter(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the article row layout and type 1 the footer layout, matching what
        // getItemViewType returns.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_shouye_viewpager_layout, parent, false);
            holder = new ArticleViewHolder(this, v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_shouye_viewpager_footer_layout, parent, false);
            holder = new FooterViewHolder(this, v);
        } else {
            holder = new ArticleViewHolder(this, null);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
            WindowManager wm = (WindowManager) MyApplication.getAppContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Every row uses the full display width because the layout manager has a single span.
            // For example, a 1080-wide screen and a 1200×800 image give a height of 1080*800/1200
            // = 720. The article width must be non-zero.
            int width = wm.getDefaultDisplay().getWidth();
            // Scale the image to the screen width, keeping its aspect ratio
            int height = (int) (width * fragment.articles.get(position).height / fragment.articles.get(position).width);
            ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            viewHolder.imageView.setLayoutParams(layoutParams);
            // Cancels any load still pending on this recycled view, so that an image meant for an
            // earlier row can't land here.
            Glide.clear(viewHolder.imageView);
            // Images at least 1080 wide are requested with ?imageView2/2/w/1080 appended to the
            // URL, and narrower ones with the plain URL. Both are decoded at the computed size and
            // cache the source on disk.
            if (fragment.articles.get(position).width >= 1080) {
                Glide.with(MyApplication.getAppContext())
                        .load(fragment.articles.get(position).url + "?imageView2/2/w/1080")
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(viewHolder.imageView);
            } else {
                Glide.with(MyApplication.getAppContext())
                        .load(fragment.articles.get(position).url)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(viewHolder.imageView);
            }
            // The listener keeps the position from this bind, not the article itself.
            viewHolder.imageView.setOnClickListener(new ArticleClickListener(this, position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // An empty first page hides both views and leaves a blank footer. Otherwise hasMore
            // picks between the spinner and the end text.
            if (fragment.emptyList) {
                footerViewHolder.loadingView.setVisibility(View.GONE);
                footerViewHolder.emptyText.setVisibility(View.GONE);
            } else {
                if (fragment.hasMore) {
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyText.setVisibility(View.GONE);
                } else {
                    footerViewHolder.loadingView.setVisibility(View.GONE);
                    footerViewHolder.emptyText.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyText.setText("没有更多文章了");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one row.
        return fragment.articles.size() + 1;
    }

    // The last position is the footer (type 1), all others are articles (type 0)
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }
}
