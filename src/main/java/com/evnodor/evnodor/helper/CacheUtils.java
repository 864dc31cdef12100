/*
 * Measures and clears the app's cache: the internal cache directory always, and the external cache
 * directory only while external storage reports MEDIA_MOUNTED. getCacheSize and getCacheSizeBytes
 * both sum getFileSize over those directories, and the first passes the total through
 * formatFileSize for display. clearCache hands each directory to the recursive deleteDirectory.
 * All methods are static and keep no state, so each call walks the file tree again.
 */
package com.evnodor.evnodor.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存获取、清理工具类
 */
public class CacheUtils {

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context){
        long fileSize = 0;
        String cacheSize;
        File cacheDir = context.getCacheDir();

        // getFileSize recurses into subdirectories, so nested cache files are counted too.
        fileSize += getFileSize(cacheDir);

        // When external storage is not mounted, its cache is skipped and the total covers internal
        // files only.
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            File externalCacheDir = context.getExternalCacheDir();

            fileSize += getFileSize(externalCacheDir);

        }

        cacheSize = formatFileSize(fileSize);

        return cacheSize;
    }

    /**
     * Same sum as getCacheSize, but returned as raw bytes for callers that compare or compute with
     * it.
     */
    public static long getCacheSizeBytes(Context context){
        long fileSize = 0;
        File cacheDir = context.getCacheDir();

        fileSize += getFileSize(cacheDir);

        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            File externalCacheDir = context.getExternalCacheDir();

            fileSize += getFileSize(externalCacheDir);

        }

        return fileSize;
    }
    /**
     * 清除缓存
     */
    public static void clearCache(Context context){
        File cacheDir = context.getCacheDir();

        // deleteDirectory removes the contents first and then the cache directory itself.
        deleteDirectory(cacheDir);

        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            // getExternalCacheDir can return null; deleteDirectory then does nothing and returns
            // false.
            File externalCacheDir = context.getExternalCacheDir();

            deleteDirectory(externalCacheDir);
        }

    }

    /**
     * 删除指定目录下文件及目录
     */
    private static boolean deleteDirectory(File dir) {

        // Children are deleted depth-first before their parent, because File.delete only removes
        // empty directories; the first child that fails stops the walk and returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file this is the whole work; for a directory it runs after its children are
        // gone. A null dir yields false.
        return dir != null && dir.delete();
    }

    /**
     * 返回文件夹中文件的大小
     */
    public static long getFileSize(File dir){

        long dirSize = 0;
        try {
            // A null dir, or listFiles returning null, throws inside the try; the catch keeps
            // whatever was summed so far, so that subtree adds nothing more.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if(files[i].isDirectory()){
                    dirSize += getFileSize(files[i]);
                }else{
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dirSize;
    }


    /**
     * Divides by 1024 step by step and reports in the first unit below 1024, rounded half-up to
     * two places: 500 gives "0K", 1536 is 1.5 KB and gives "1.50KB", and 5242880 gives "5.00MB".
     */
    public static String formatFileSize(double size) {
        String resultSize ="0K";
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return resultSize;
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Anything of 1024 GB or more is shown in TB, still with two decimals.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


}
