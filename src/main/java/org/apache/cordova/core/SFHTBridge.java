/*
 * Contract for an object exposed to page script and consulted first on URL loading.
 */
package org.apache.cordova.core;

import android.webkit.WebView;

public interface SFHTBridge {
    String runner(String service, String action, String callbackId, String arguments);
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
