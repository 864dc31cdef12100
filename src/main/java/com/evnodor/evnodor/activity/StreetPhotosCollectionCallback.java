package com.evnodor.evnodor.activity;

/**
 * After login, copies the user's street-photo favourites (serverData.streetPhotos.objectId) into
 * the local store.
 */
class StreetPhotosCollectionCallback extends ProductCollectionCallback {

    StreetPhotosCollectionCallback(LoginActivity loginActivity) {
        super(loginActivity, "streetPhotos");
    }

    void add(String id) {
        activity.streetPhotosCollection.addCollect(id);
    }
}
