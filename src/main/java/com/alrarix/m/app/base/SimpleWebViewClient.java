/*
 * Returns false for every URL, so the WebView itself loads all navigations in a SimpleWebFragment
 * and the app does not handle them.
 */
package com.alrarix.m.app.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SimpleWebViewClient extends WebViewClient {
    
    final SimpleWebFragment fragment;
    
    SimpleWebViewClient(SimpleWebFragment fragment) {
        super();
        
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

}
