/*
 * Stores attachment images under an img folder in the external cache directory, each named after
 * the URL's last path segment, with a .tn file beside it holding the thumbnail. cacheImage writes
 * both files and returns the decoded thumbnail. getCachedBitmap checks the in-memory LruCache
 * first and then decodes the thumbnail file. Two URLs ending in the same segment share the same
 * files.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.util.LruCache;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVPersistenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCache {

  Context context;
  LruCache<String, Bitmap> cache;

  public ImageCache(Context context) {
    super();
    this.context = context;
    // Without a sizeOf override, LruCache counts entries, so it holds at most 20 bitmaps.
    cache = new LruCache<String, Bitmap>(20);
  }

  static String getFileName(String url) {
    Uri uri = Uri.parse(url);
    return uri.getLastPathSegment();
  }

  public static File getImageFile(String url) {
    // Each lookup creates the img directory if it is missing, so callers need not prepare it.
    File file = new File(AVOSCloud.applicationContext.getExternalCacheDir(), "img");
    if (!file.exists()) {
      file.mkdirs();
    }
    file = new File(file, getFileName(url));
    return file;
  }

  static File getThumbnailFile(String url) {
    File file = new File(AVOSCloud.applicationContext.getExternalCacheDir(), "img");
    if (!file.exists()) {
      file.mkdirs();
    }
    file = new File(file, getFileName(url) + ".tn");
    return file;
  }

  public Bitmap getCachedBitmap(String url) {
    Bitmap bitmap = cache.get(url);
    if (bitmap == null) {
      // decodeFile returns null when the thumbnail file is missing or unreadable, and that null
      // means not cached.
      bitmap = BitmapFactory.decodeFile(getThumbnailFile(url).getAbsolutePath());
    }
    return bitmap;
  }

  // stores the original image and a 150x150 JPEG thumbnail, returns the thumbnail
  public Bitmap cacheImage(String url, byte[] raw) {
    Bitmap thumbnailDisplayBitmap = null;
    Bitmap displayBitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length);

    OutputStream output = null;
    OutputStream thumbnailOutput = null;
    try {
      // The thumbnail is 150x150 whatever the aspect ratio, so an 800x600 image is squeezed. It is
      // written as quality-100 JPEG, while the original bytes are stored unchanged.
      Bitmap b = Bitmap.createScaledBitmap(displayBitmap, 150, 150, false);
      ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
      b.compress(Bitmap.CompressFormat.JPEG, 100, bytesOS);

      byte[] thumbnail = bytesOS.toByteArray();
      output = new FileOutputStream(getImageFile(url), false);
      output.write(raw);

      thumbnailOutput = new FileOutputStream(getThumbnailFile(url), false);
      thumbnailOutput.write(thumbnail);
      // If an I/O exception is thrown before this line, the method returns null.
      thumbnailDisplayBitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      AVPersistenceUtils.closeQuietly(output);
      AVPersistenceUtils.closeQuietly(thumbnailOutput);
    }
    return thumbnailDisplayBitmap;
  }
}
