/*
 * Saves the image behind a photo URL to external storage for PhotoActivity, then tells both the
 * user and the media scanner.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.evnodor.evnodor.helper.BitmapLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs off the UI thread and writes the loaded bitmap as PNG named by the current milliseconds,
 * e.g. <external storage>/123.png. A null bitmap writes nothing.
 */
class PhotoSaveThread extends Thread {
    final PhotoActivity activity;
    final String path;

    PhotoSaveThread(PhotoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapLoader.loadBitmap(path);
        if (bitmap != null) {
            String fileName = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".png";
            File savePath = new File(fileName);
            // If creating the file fails, the error is only printed; opening the stream below
            // still tries to create and write the file.
            if (!savePath.exists()) {
                try {
                    savePath.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(savePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // Toasts must run on the UI thread, so the success message is posted there, before
                // the scan broadcast is sent.
                activity.runOnUiThread(new SaveSuccessRunnable2(this));
                // The media scanner broadcast makes the new file visible to gallery apps without
                // waiting for a later scan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(savePath);
                intent.setData(uri);
                activity.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether compression finished or threw, and a failed close
                // is only printed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
