/*
 * Static helpers that report whether external storage is mounted and whether an active network is
 * available, and that give a file cache directory path, preferring external storage and falling
 * back to the app's cache dir.
 */
package com.alrarix.common.log2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alrarix.common.SFApplication;

import java.io.File;

/**
 * Provides methods to query system environment.
 */
public class EnvironmentUtil {
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only the read-write MEDIA_MOUNTED state counts; read-only media and every other state
        // give false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                result = true;
            }
        }
        return result;
    }

    public static String getCacheDirectory() {
        String result = null;
        // The returned path always ends in a slash so callers can append a file name, and missing
        // directories are created with mkdirs before returning.
        if (isExternalStorageMounted()) {
            result = Environment.getExternalStorageDirectory().toString() + "/sfht/fileCache/";
        } else {
            result = SFApplication.instance.getCacheDir() + "/sfht/fileCache/";
        }
        File cache = new File(result);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return result;
    }
}
