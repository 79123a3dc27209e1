/*
 * Cordova WebView client that tells its WebFragment when a page has finished loading.
 */
package com.alrarix.m.app.base;

import android.webkit.WebView;

import com.alrarix.m.app.webview.IceCreamUrlInterceptClient;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

class FragmentWebViewClient extends IceCreamUrlInterceptClient
{
    final WebFragment fragment;

    FragmentWebViewClient(WebFragment fragment, CordovaInterface cordova, CordovaWebView webView)
    {
        super(cordova, webView);
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The superclass handles page finish first, so the fragment is notified only after that
        // handling is done.
        super.onPageFinished(view, url);

        fragment.onPageFinished(view, url);
    }
}
