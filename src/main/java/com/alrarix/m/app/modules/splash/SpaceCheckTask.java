/*
 * Runs off the main thread to decide whether external storage can hold the update APK. It
 * multiplies the free block count by the block size, opens a connection to versionInfo.downloadUrl
 * only to read Content-Length, and returns false when the reported size is at least the free
 * space. A failure to build the URL or open the connection becomes an AppException with
 * HTTP_CONN_FAIL.
 */
package com.alrarix.m.app.modules.splash;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.exception.ErrorCode;
import com.alrarix.m.app.utils.DataLoader;

import java.net.URL;
import java.net.URLConnection;

class SpaceCheckTask implements DataLoader {

    final AppUpdater updater;

    SpaceCheckTask(AppUpdater spaceCheckUpdater) {
        updater = spaceCheckUpdater;
    }

    public Boolean hasEnoughSpace() {
        Boolean result = true;
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        long blocSize = 0;
        long availaBlock = 0;
        // From API 18 the long getters are used; older releases offer only int ones, which are
        // widened to long before the multiply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availaBlock = fs.getAvailableBlocksLong();
            blocSize = fs.getBlockSizeLong();
        } else {
            blocSize = (long) fs.getBlockSize() * 1;
            availaBlock = fs.getAvailableBlocks();
        }

        // For example, 4096-byte blocks times 1000 free blocks gives 4,096,000 bytes.
        long availableSDSpace = blocSize * availaBlock;

        URL myFileUrl = null;
        URLConnection conn = null;
        try {
            myFileUrl = new URL(updater.versionInfo.downloadUrl);
            conn = myFileUrl.openConnection();
        } catch (Exception e) {
            AppException exception = new AppException();
            exception.errorCode = ErrorCode.HTTP_CONN_FAIL;
            throw exception;
        }

        // Opening the connection only to read Content-Length; an absent header gives -1.
        String str = conn.getHeaderField("Content-Length");
        long fileSize = str == null ? -1 : Long.parseLong(str);
        if (conn != null && fileSize >= availableSDSpace) {
            result = false;
        }

        return result;
    }

    @Override
    public Object loadData() {
        return hasEnoughSpace();
    }
}
