/*
 * Runs off the UI thread to load a picture from the given path and write it as photo.png in the
 * root of external storage. It then announces the file to the media scanner and sets it as the
 * current user's headPortrait, saved in the background. Nothing happens when BitmapLoader returns
 * null.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.helper.BitmapLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveHeadPortraitThread extends Thread {

    final String path;
    final LoginActivity activity;

    SaveHeadPortraitThread(LoginActivity loginActivity, String path) {
        activity = loginActivity;
        this.path = path;
    }

    public void run() {
        Bitmap bitmap = BitmapLoader.loadBitmap(path);
        if (bitmap != null) {
            String file_path = Environment.getExternalStorageDirectory() + "/photo.png";
            File imageFile = new File(file_path);
            // If createNewFile throws, the exception is only logged, and the FileOutputStream
            // below then creates the file or fails on it itself.
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(imageFile);
                // PNG is lossless and ignores the quality argument, so 100 only fills the
                // parameter.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(imageFile);
                intent.setData(uri);
                activity.sendBroadcast(intent);
                // The upload is named photo.png and points at the same absolute path the bitmap
                // was just written to. The user save then runs asynchronously.
                AVFile avFile = AVFile.withAbsoluteLocalPath("photo.png", Environment.getExternalStorageDirectory() + "/photo.png");
                AVUser.getCurrentUser().put("headPortrait", avFile);
                AVUser.getCurrentUser().saveInBackground();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
