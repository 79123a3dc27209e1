/*
 * Downloads and installs an application update described by an AppUpgradeInfo. Either public entry
 * point stores the info and a context. checkSDSpaceAndDownLoad then reuses a cached APK whose MD5
 * matches the checksum, or checks external storage, compares free space with the server's
 * Content-Length on a worker thread, and starts the download. The download callback hands the
 * finished file to installApk, which checks the MD5 again before opening the system installer. A
 * static flag shared by all instances stops a second download from starting while one is running.
 */
package com.alrarix.m.app.modules.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.R;
import com.alrarix.m.app.base.AppManager;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.entity.AppUpgradeInfo;
import com.alrarix.m.app.exception.HtLocalException;
import com.alrarix.m.app.exception.HtLocalExceptionEnum;
import com.alrarix.m.app.utils.CommonThreadPool;
import com.alrarix.m.app.utils.HtAsyncWorkEngine;
import com.alrarix.m.app.utils.HtAsyncWorkViewCB;
import com.alrarix.m.app.utils.Utils;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.Stack;

public class UpgradeAppManager {
    /**
     * Set by either entry point and read by every later step; installApk returns early while it is
     * null.
     */
    private AppUpgradeInfo upgradeInfo;
    /**
     * True only after the current download's onSuccess; onFinish uses it to decide whether to
     * close the splash screen.
     */
    private boolean downLoadSuc = false;
    private static final String TEMP_EXT = "";
    private Context mContext;

    /**
     * Static, so it spans all instances: while it is true, a new download request only shows the
     * progress dialog again.
     */
    private static boolean isDownLoading = false;



    /**
     * Uses the caller's context for alerts and toasts instead of the activity currently in front.
     */
    public void downLoadApkForce(AppUpgradeInfo upgradeInfo, Context context) {
        this.upgradeInfo = upgradeInfo;
        this.mContext = context ;
        checkSDSpaceAndDownLoad();
    }

    public void downLoadApk(AppUpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        // Alerts and toasts later go to whichever activity is in front at the moment of this call.
        this.mContext = AppManager.getInstance().currentActivity();
        checkSDSpaceAndDownLoad();
    }

    private void checkSDSpaceAndDownLoad() {
        File localFile = getApkFile();
        if (localFile.exists() == true) {            
            // A file left by an earlier download is installed directly only when its MD5 matches
            // the expected checksum, ignoring case; otherwise the mismatch is logged and the file
            // is fetched again.
            if (Utils.getFileMD5(localFile).equalsIgnoreCase(upgradeInfo.checkSum)) {
                DebugLog.logInfo("apk load before is ready to be install!");
                installApk(localFile);
                return;
            } else {
                DebugLog.logError("apk load before is broken!");
            }
        }

        // Without external storage the user is told to download through a browser, and nothing
        // else happens.
        if (Utils.IsSdExist() == false) {
            Utils.showAlert(mContext, "未找到SD卡，无法下载最新包，请到浏览器中下载", "好的", null, null);
            return;            
        }
        
        // Runs on CommonThreadPool.workTool and yields true when the download would not fit in
        // free external storage.
        HtAsyncWorkEngine checkSDLibSize = new HtAsyncWorkEngine() {

            @Override
            public Boolean doWork() throws Exception { 
                /*** the task is to check the space of SD ***/
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getAbsolutePath());
                long blockSize = 0 ;
                long availableBlocks = 0 ;

                // The long-returning StatFs getters exist from API 18; older releases use the int
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSizeLong();
                    availableBlocks = stat.getAvailableBlocksLong();
                } else {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                }
                 
                // Free bytes are block size times available blocks, e.g. 4096 × 250000 =
                // 1,024,000,000.
                long sdAvailSize = blockSize * 1 * availableBlocks;
                boolean isTooSmall = false ; 
                
                URL url;
                URLConnection conn = null;
                try {
                    url = new URL(
                            upgradeInfo.downloadUrl);
                    conn = url.openConnection();
                } catch (Exception e) {
                    // Any URL or connection error becomes an HtLocalException with HTTP_CONN_FAIL,
                    // which reaches onFailure below.
                    HtLocalException ex = new HtLocalException();
                    ex.errorCode = HtLocalExceptionEnum.HTTP_CONN_FAIL;
                    throw ex;
                }
                String contentLength = conn.getHeaderField("Content-Length");
                // A missing header gives -1, which is never at least the free size, so the
                // download then goes ahead.
                long size = contentLength == null ? -1 : Long.parseLong(contentLength);

                // A file exactly as large as the free space also counts as too small.
                if (null != conn && size >= sdAvailSize) {
                    isTooSmall = true ;
                } else {
                    isTooSmall = false ;
                }
                
                return Boolean.valueOf(isTooSmall) ;
            }};   
            
            BaseBiz biz = new BaseBiz(AppManager.getInstance().currentActivity());
            // The progress dialog covers the space check; a too-small result only shows a toast,
            // and any other result starts the download.
            biz.startAsyncWork(new HtAsyncWorkViewCB<Boolean>(){
                
                @Override
                public void onStart() {
                    super.onStart() ;
                    if( AppManager.getInstance().currentActivity() != null ) {
                        Utils.showProgressDialog(AppManager.getInstance().currentActivity());                        
                    }
                }
                
                @Override
                public void onFinish() {
                    super.onFinish() ;
                    Utils.closeProgressDialog();
                }
                
                @Override
                public void onFailure(Exception exception) {
                    super.onFailure(exception) ;
                    Utils.toastException(mContext, exception, mContext.getString(R.string.unknown_error));
                }
                           
                @Override
                public void onSuccess(Boolean isTooSmall) {
                    super.onSuccess(isTooSmall) ;
                    if( isTooSmall == true ) {
                        Utils.toast(mContext, mContext.getString(R.string.sd_too_small));
                    } else { 
                        downLoadApk();                       
                    }                        
                }
                
            }, checkSDLibSize, CommonThreadPool.workTool);            
        
    }

    private File getApkFile() {
        String dir = Utils.getFileCacheDir();
        String url = upgradeInfo.downloadUrl;
        // The name keeps its leading slash: for a URL ending in /files/app.apk, apkName is
        // "/app.apk" and the path is dir + "/app.apk". A URL without a slash makes substring(-1)
        // throw.
        int i = url.lastIndexOf("/");
        String apkName = url.substring(i);
        String path = dir + apkName;

        return new File(path);
    }

    private void downLoadApk() {
        // A download is already running: just show its progress dialog again
        if (isDownLoading) {
            Utils.showProgressDialog(AppManager.getInstance().currentActivity());
        } else {
            // Builds the same path as getApkFile, so a later call finds this file and can reuse
            // it.
            final String dir = Utils.getFileCacheDir();
            final String url = upgradeInfo.downloadUrl;
            int i = url.lastIndexOf("/");
            final String apkName = url.substring(i);
            final String path = dir + apkName;
           
            Utils.downLoadFile(url, path, new HtAsyncWorkViewCB<File>() {
                @Override
                public void onSuccess(File file) {
                    DebugLog.logInfo("下载完成");
                    downLoadSuc = true;
                    installApk(file);
                }
                
                @Override
                public void onFailure(Exception exception) {
                    super.onFailure(exception) ;
                    DebugLog.logInfo("onFailureonFailure");
                    exception.printStackTrace(); 
                }
                
                @Override
                public void onFinish() {
                    // Runs after both success and failure, releasing the static guard so that
                    // another download may start.
                    isDownLoading = false;
                    DebugLog.logInfo("onFinish onFinish");
                    Utils.closeProgressDialog();
                    Stack<Activity> stack = AppManager.getInstance().getActivityStack();
                    // After a failed download, the bottom activity is finished if it is a
                    // SplashActivity.
                    if (!downLoadSuc && null != stack && stack.size() > 0 && stack.get(0) instanceof SplashActivity) {
                        AppManager.getInstance().finishActivity(stack.get(0));
                    }
                }     
                 
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current) ;
                    DebugLog.logInfo("count = " + count + "; current " + current);
                }
                @Override
                public void onStart() {
                    Utils.showProgressDialog(AppManager.getInstance().currentActivity(), true, AppManager.getInstance().currentActivity().getString(R.string.down_loading));
                    // Marks the download as running before any bytes arrive, and resets the
                    // success flag for this attempt.
                    isDownLoading = true;
                    downLoadSuc = false;

                    // Every file in the cache directory is deleted first, including an older APK,
                    // so only the new download remains there.
                    File dirFile = new File(dir);
                    File[] fileList = dirFile.listFiles();
                    DebugLog.logInfo("start downLoad apk to " + dir);
                    if (dirFile.exists() && null != fileList) {
                        for (File f : fileList) {
                            if (f.exists()) {
                                f.delete();
                            }
                        }
                    }                    
                }
               
            }); 
                    
        }

    }
    

    public void installApk(File file) {
        AppManager mgr = AppManager.getInstance();

        // Returns silently when the application, the activity manager, its stack or the upgrade
        // info is missing.
        if( HTApplication.application == null ) {return;}
        if( mgr == null ) {return ;}
        if( mgr.getActivityStack() == null ) {return ;}
        if( upgradeInfo == null ) {return ;}

        getApkVersionName(mgr.currentActivity(), file.getAbsolutePath());

        // md5 校验
        if( Utils.getFileMD5(file).equalsIgnoreCase(upgradeInfo.checkSum) == false ) {
            DebugLog.logError("the apk is not suitable to install!");
            return ;
        }


        // Reached only when the file's MD5 matches; an ACTION_VIEW intent with the APK MIME type
        // opens the system package installer for the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");

        Activity activity = mgr.currentActivity();
        // With no activity in front, nothing is launched.
        if( activity != null ) {
            activity.startActivity(intent);
        }
    }




    /**
     * Reads the archive's versionName with PackageManager; returns an empty string for a null
     * context and null when the archive cannot be parsed.
     */
    private String getApkVersionName(Context ctx, String filePath) {
        if( ctx == null ) {
            return "" ;
        }

        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if( info == null ) {
                return null ;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null ;
        }


        ApplicationInfo appInfo = info.applicationInfo;
        // Pointing the source paths at the archive lets resources such as the label and icon be
        // loaded from the file rather than from an installed package.
        appInfo.sourceDir = filePath;
        appInfo.publicSourceDir = filePath;


        return info.versionName;
    }
}
