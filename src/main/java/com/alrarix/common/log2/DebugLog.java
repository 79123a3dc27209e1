/*
 * Writes Android log messages prefixed with the calling frame's file, method and line, at a chosen
 * logcat level, and forwards ERROR and higher messages to LogUploader. The convenience methods
 * only fix the tag and level, and all of them go through log, which is gated by the static enabled
 * flag that setEnabled changes. logException also hands the throwable to the uploader and, while
 * enabled, prints its stack trace and posts an ErrorToastTask to the main-thread TaskExecutor.
 */
package com.alrarix.common.log2;

import android.text.TextUtils;
import android.util.Log;

import com.alrarix.common.SFApplication;
import com.alrarix.common.log.LogUploader;

public class DebugLog {
    private static boolean enabled = true;
    private static boolean initialized = false;

    public static void logWarn(String msg) {
        logWarnTagged("SSQY-------->", msg);
    }

    public static void logErrorTagged(String tag, String msg){
        log(tag, msg, Log.ERROR);
    }

    public static void logWarnTagged(String tag, String msg) {
        log(tag, msg, Log.WARN);
    }

    public static void log(String tag, String msg, int le) {
        if (isEnabled()) {
            // Null or empty text becomes a fixed placeholder, so the caller prefix below always
            // has a message to attach to.
            if (TextUtils.isEmpty(msg)) {
                msg = "Null Point Exception";
            }
            StackTraceElement ms[] = new Exception().getStackTrace();
            String appPackage = SFApplication.packageName;
            // Tag used for the known levels; an empty tag is replaced by the caller's file name
            String logTag = tag;
            for (StackTraceElement stackTraceElement : ms) {
                if (stackTraceElement.getClassName().startsWith(appPackage) && !stackTraceElement.getClassName().equals(DebugLog.class.getName())) 
                 {
                    msg = stackTraceElement.getFileName() + "->" + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber() + " " + msg;
                    if ("".equals(tag)) {
                        logTag = stackTraceElement.getFileName().substring(0, stackTraceElement.getFileName().indexOf("."));
                    }
                    break;
                }
            }

            switch (le) {
                case Log.INFO:
                    Log.i(logTag, msg);
                    break;
                case Log.ERROR:
                    Log.e(logTag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(logTag, msg);
                    break;
                case Log.WARN:
                    Log.w(logTag, msg);
                    break;
                default:
                    Log.d(tag, msg);
                    break;
            }
               // Log.ERROR and Log.ASSERT both pass this check, and the uploader receives the
               // message with its caller prefix.
               if ( Log.ERROR <= le) {
                    LogUploader.getInstance().logMessage(msg);
               }
        }
    }

    public static void logError(String msg) {
        log("SSQY-------->", msg, Log.ERROR);
    }

    public static void logException(Throwable e) {
        log("SSQY-------->", "lmj" + e.toString(), Log.ERROR);
        // This upload sits outside the enabled check, so the throwable reaches the uploader even
        // when logging is disabled.
        LogUploader.getInstance().logException(e);
        if (enabled) {

            e.printStackTrace();

            TaskExecutor.getMainInstance().execute(new ErrorToastTask(e));
        }
    }

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static boolean isEnabled() {
        if (initialized) {
            return enabled;
        }
        initialized = true;
        return enabled;
    }

    public static void logInfo(String msg) {
        log("SSQY-------->", msg, Log.INFO);
    }
}
