/*
 * Bridge object whose showResult can be called from page JavaScript; it passes the action and
 * result to the subclass's onReceiveResult and then logs them.
 */
package com.alrarix.m.app.base;

import android.webkit.JavascriptInterface;

import com.alrarix.common.log2.DebugLog;

public abstract class getDesJavaScriptInterface
{
    public abstract void onReceiveResult(String action,String result);

    @JavascriptInterface
    public void showResult(String action, String result)
    {
        onReceiveResult(action,result);
        DebugLog.logInfo("getDesJavaScriptInterface action=" + action + " result=" + result);
    }
}
