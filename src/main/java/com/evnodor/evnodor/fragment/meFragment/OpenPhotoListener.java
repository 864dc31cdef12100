/*
 * Opens PhotoActivity for a tapped photo, passing every image URL and photo id as two parallel
 * lists in the fragment's order, plus the index to start at. Both lists are rebuilt from the
 * fragment's photos on each click, not at bind time.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.PhotoActivity;

import java.util.ArrayList;

class OpenPhotoListener implements View.OnClickListener {
    final CollectPhotosAdapter adapter;
    final int position;

    OpenPhotoListener(CollectPhotosAdapter collectPhotosAdapter, int i) {
        this.adapter = collectPhotosAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> photosList = new ArrayList<>();
        ArrayList<String> photosIdList = new ArrayList<>();
        for (int i = 0; i < this.adapter.fragment.photos.size(); i++) {
            photosList.add(this.adapter.fragment.photos.get(i).imageUrl);
        }
        for (int i2 = 0; i2 < this.adapter.fragment.photos.size(); i2++) {
            photosIdList.add(this.adapter.fragment.photos.get(i2).photoId);
        }
        Intent intent = new Intent(MyApplication.getAppContext(), PhotoActivity.class);
        intent.putStringArrayListExtra("photos", photosList);
        intent.putStringArrayListExtra("photosid", photosIdList);
        // The list may have shrunk since this cell was bound, so an out-of-range position falls
        // back to 0.
        if (this.adapter.fragment.photos.size() > this.position) {
            intent.putExtra("position", this.position);
        } else {
            intent.putExtra("position", 0);
        }
        this.adapter.fragment.startActivity(intent);
    }
}
