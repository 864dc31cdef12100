/*
 * Feeds a RecyclerView one cell per entry in the owning fragment's photos list, plus a trailing
 * footer cell. The adapter holds no data of its own: it reads photos, screenWidth, loadingMore and
 * hasMore from the fragment at bind time, so the fragment must change those fields and then notify
 * the adapter. Photo cells take half the screen width at the photo's aspect ratio, and each one
 * gets an OpenPhotoListener for taps.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;

class CollectPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final CollectPhotosFragment fragment;

    CollectPhotosAdapter(CollectPhotosFragment collectPhotosFragment) {
        this.fragment = collectPhotosFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Types come from getItemViewType, which returns only 0 for a photo and 1 for the footer.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shootings_item, parent, false);
            holder = new PhotoViewHolder(this, view);

        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
            holder = new FooterViewHolder(this, view);
        } else {
            view = null;
            holder = new PhotoViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            ViewGroup.LayoutParams params = photoViewHolder.photoView.getLayoutParams();
            // Integer math runs left to right: height 800, width 600 and screenWidth 1080 give
            // 800*1080/2/600 = 720. Width must be non-zero, since it is the divisor.
            params.height = this.fragment.photos.get(position).height * fragment.screenWidth / 2 / this.fragment.photos.get(position).width;
            params.width = fragment.screenWidth / 2;
            photoViewHolder.photoView.setLayoutParams(params);
            // The URL suffix carries the half-screen width, and Glide decodes the image to the
            // same size computed above.
            Glide.with(MyApplication.getAppContext()).load(fragment.photos.get(position).imageUrl + "?imageView2/2/w/" + fragment.screenWidth / 2).override(fragment.screenWidth / 2, fragment.photos.get(position).height * fragment.screenWidth / 2 / fragment.photos.get(position).width).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoViewHolder.photoView);
            photoViewHolder.photoView.setOnClickListener(new OpenPhotoListener(this, position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The cast needs a StaggeredGridLayoutManager; full span stretches the footer across
            // every column.
            StaggeredGridLayoutManager.LayoutParams footerLayoutParams = (StaggeredGridLayoutManager.LayoutParams) footerViewHolder.footerLayout.getLayoutParams();
            if (footerLayoutParams != null) {
                footerLayoutParams.setFullSpan(true);
            }
            // A load in progress hides both views; otherwise the spinner shows while hasMore is
            // true, and the end-of-list text shows once it is false.
            if (fragment.loadingMore) {
                footerViewHolder.loadingView.setVisibility(View.GONE);
                footerViewHolder.emptyText.setVisibility(View.GONE);
            } else if (fragment.hasMore) {
                footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                footerViewHolder.emptyText.setVisibility(View.GONE);
            } else {
                footerViewHolder.loadingView.setVisibility(View.GONE);
                footerViewHolder.emptyText.setVisibility(View.VISIBLE);
                footerViewHolder.emptyText.setText("没有更多街拍了");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer; with no photos the count is 1 and position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.fragment.photos.size() + 1;
    }

    public void setMode(int mode) {
        this.fragment.photoCount = mode;
    }
}
