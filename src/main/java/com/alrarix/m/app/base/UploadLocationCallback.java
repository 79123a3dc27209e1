/*
 * Logs the outcome of a location upload. onResult casts the result to Boolean and passes it to
 * reportResult, which calls the superclass onResult before logging. Errors go to the superclass
 * and are logged too.
 */
package com.alrarix.m.app.base;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.utils.SimpleCallback;

class UploadLocationCallback extends SimpleCallback {
    
    final HTApplication application;
    
    UploadLocationCallback(HTApplication application) {
        super();
        
        this.application = application;
    }

    public void reportResult(Boolean result)
    {
        super.onResult(result);
        DebugLog.logInfo("上传定位结果 = " + result);
    }
    
    @Override
    public void onError(Exception e) {
        super.onError(e);
        DebugLog.logInfo("上传定位结果失败！");
    }
    
    @Override
    public void onResult(Object result) {
        // A result that is not a Boolean throws ClassCastException here.
        reportResult((Boolean)result);
    }
}
