/*
 * Logger backed by android.util.Log: debug and info write to logcat and return the byte count Log
 * reports.
 */
package com.alrarix.common.view.picBrowser.log;

import android.util.Log;

public class LogcatLogger implements Logger {

    public LogcatLogger() {
        super();
    }

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    
}
