/*
 * Returns the app's cache folders, opens content URIs for reading, and starts the system image
 * picker. openImagePicker sends its result back to the activity's onActivityResult with request
 * code 100.
 */
package com.bratato.divination.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Storage Utils
 */
public class StorageUtils {

    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static FileInputStream openInputStream(Context context, Uri uri) throws FileNotFoundException {
        // Opens the URI read-only through the content resolver; a missing target throws
        // FileNotFoundException, and a null descriptor makes the method return null.
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (parcelFileDescriptor != null) {
            return new FileInputStream(parcelFileDescriptor.getFileDescriptor());
        }
        return null;
    }

    /**
     * 开启文件选择器
     *
     * @param activity Activity
     */
    public static void openImagePicker(Activity activity) {
        if (activity == null) {
            return;
        }
        // From Android 13 the legacy read permission is never granted, and the document picker
        // needs none, so the check runs only from 6.0 up to 12L.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // Android 6.0以上必须检查权限
            // Without the permission the method returns without opening the picker or asking for
            // the permission, so callers must request it first.
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 无权限
                return;
            }
        }
        // ACTION_OPEN_DOCUMENT lets the user choose from any document provider, and
        // CATEGORY_OPENABLE limits the choice to items that can be opened as streams, which
        // openInputStream can then read.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 100);
    }

}
