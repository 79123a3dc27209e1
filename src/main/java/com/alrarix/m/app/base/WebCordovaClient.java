/*
 * Cordova web client for a WebFragment that keeps UrlInterceptClient's URL handling and tells the
 * fragment when a page finishes loading, after the superclass has run its own handling.
 */
package com.alrarix.m.app.base;

import android.webkit.WebView;

import com.alrarix.m.app.webview.UrlInterceptClient;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

class WebCordovaClient extends UrlInterceptClient {
    
    final WebFragment fragment;
    
    WebCordovaClient(WebFragment fragment, CordovaInterface ctx, CordovaWebView webview) {
        super(ctx, webview);
        
        this.fragment = fragment;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.onPageFinished(view, url);
    }
}
