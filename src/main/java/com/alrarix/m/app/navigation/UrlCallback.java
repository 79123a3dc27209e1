/*
 * Login callback that holds every argument of a navigation deferred until login. On a successful
 * login it replays them through the owning Navigator's openUrl, passing null in the third
 * position; on a failed login the navigation is dropped without notice.
 */
package com.alrarix.m.app.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.alrarix.m.app.base.LoginCallback;

import java.util.HashMap;

class UrlCallback implements LoginCallback {

    final Navigator owner;
    final HashMap params;
    final Context context;
    final Fragment fragment;
    final String url;
    final WebView webView;
    final int requestCode;

    UrlCallback(Navigator c, Context context, Fragment f, String url, WebView w, int code, HashMap params) {
        owner = c;

        this.context = context;
        fragment = f;
        this.url = url;
        webView = w;
        requestCode = code;

        this.params = params;
    }

    @Override
    public void onLoginResult(boolean loggedIn) {
        if (loggedIn) {
            owner.openUrl(context, fragment, null, url, webView, requestCode, params);
        }
    }
}
