/*
 * Measures and clears the app's cache folders. clearCache deletes the internal cache directory
 * and, when external storage is mounted, the external one as well. getCacheSize adds up the
 * internal cache, the external cache and Glide's cache folder, skipping a folder that lies inside
 * one already counted, and turns the byte total into text with formatSize.
 */
package com.bratato.divination.common.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 清楚app缓存
     *
     * @param context Context
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        //清楚缓存
        File file = context.getCacheDir();
        // deleteDir removes the directory itself along with its contents.
        deleteDir(file);
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            deleteDir(StorageUtils.getInternalCacheDir(context));
            // getExternalCacheDir can return null, which deleteDir answers with false.
            deleteDir(StorageUtils.getExternalCacheDir(context));
        }
    }

    /**
     * A null context throws at getCacheDir before any size is counted.
     */
    public static String getCacheSize(Context context) throws Exception {
        //正常的缓存
        long longSize = getFolderSize(context.getCacheDir());
        //sd上的缓存
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File file = StorageUtils.getInternalCacheDir(context);
            // The internal cache dir is the app cache dir counted above unless it lies elsewhere.
            if (!file.equals(context.getCacheDir())) longSize += getFolderSize(file);
            // A null external cache dir makes getFolderSize throw internally; it catches the
            // exception and adds 0.
            longSize += getFolderSize(StorageUtils.getExternalCacheDir(context));
        }

        //glide缓存的大小
        longSize += getGlideCacheSize(context);

        return formatSize(longSize);
    }

    //获取glide缓存大小
    private static long getGlideCacheSize(Context context) throws Exception {
        if (context == null) {
            return 0;
        }
        // getPhotoCacheDir may return null, and then no Glide size is added.
        File file = Glide.getPhotoCacheDir(context);
        // Glide's folder inside the app cache dir was already counted with it.
        if (file != null && !context.getCacheDir().equals(file.getParentFile())) {
            //这里获取的是图片缓存的那个文件件
            file = file.getParentFile();
            // The parent folder is measured so that all of Glide's cache folders are counted, not
            // only the photo one.
            long size = getFolderSize(file);
            Logger.logDebug(size + "");
            return size;
        }
        return 0;
    }

    public static boolean deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    // Stops at the first child that cannot be deleted and reports false, leaving
                    // the rest and the directory in place.
                    if (!success) {
                        return false;
                    }
                }
            }
            // A plain file skips the loop and is deleted directly; a directory is deleted only
            // after all its children are gone.
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     * @throws Exception Exception
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing or unreadable folder; the resulting exception
            // is caught and the size summed so far is returned.
            File[] fileList = file.listFiles();
            for (File temp : fileList) {
                if (temp.isDirectory()) {
                    // Recursion counts files in nested folders at every depth.
                    size = size + getFolderSize(temp);
                } else {
                    size = size + temp.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 调整文件大小
     */
    private static String formatSize(double size) {
        // Divides by 1024 until the value drops below 1 at the next unit, e.g. 1536 bytes gives
        // 1.5 K and "1.50 K", while 500 bytes gives "500.0 B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + " B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Built from Double.toString so rounding works on the printed decimal, e.g. 1.005
            // rounds HALF_UP to 1.01 rather than to 1.00.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " G";
        }
        // Any size of 1024 G or more is shown in T.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + " T";
    }
}
