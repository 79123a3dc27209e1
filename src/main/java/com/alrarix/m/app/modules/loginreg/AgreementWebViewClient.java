/*
 * WebView client for the agreement page that returns false for every URL, so each link loads
 * inside the WebView itself.
 */
package com.alrarix.m.app.modules.loginreg;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {

    final AgreementFragment fragment;

    AgreementWebViewClient(AgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
