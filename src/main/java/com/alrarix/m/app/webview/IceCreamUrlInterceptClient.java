/*
 * WebView client that decides whether a link is taken over instead of loaded in place. Checks run
 * in order and stop at the first decision: the plugin manager, the CordovaInterface, its
 * special-override answer, the Navigator blacklist, and finally Navigator.openCordovaUrl, whose
 * return value is used. It repeats the logic of UrlInterceptClient over a different base client.
 */
package com.alrarix.m.app.webview;

import android.webkit.WebView;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.navigation.Navigator;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.IceCreamCordovaWebViewClient;

/**
 * 拦截html中的超链接。
 */
public class IceCreamUrlInterceptClient extends IceCreamCordovaWebViewClient {
	public IceCreamUrlInterceptClient(CordovaInterface c, CordovaWebView view) {
        super(c, view);
    }

    /**
     * 拦截function，如果返回true，则不会执行默认的load。
     * 被禁止的url直接吞下，其他url交给Navigator处理。
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean ret = false;
		
    	if (appView.pluginManager.onOverrideUrlLoading(url)) {
            ret = true;
        } else {
            if (cordova.shouldOverrideUrlLoading(webView, url)) {
                ret = true;
            } else {
            	// Handle the special cases
                CordovaInterface.SpecialOverride specOverrideResp = cordova.specialOverrideUrlLoading(webView, url);
                // A special answer may be false, which lets the WebView load the URL itself.
                if(specOverrideResp != null && specOverrideResp.isSpecial) {
                	ret = specOverrideResp.should;
                } else {
                	if(Navigator.isBlacklisted(url)){
                		DebugLog.logInfo("被禁止的url:" + url);
                		ret = true; // 吞下，不加载
                	} else {
                		// A false result here also leaves loading to the WebView.
                		ret = Navigator.getInstance().openCordovaUrl(context, appView, url);
                	}
                }
            }
        }
    	
        return ret;
    }
}
