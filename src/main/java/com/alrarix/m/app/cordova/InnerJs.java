/*
 * Declares errorReload as a method that page JavaScript can call through @JavascriptInterface.
 */
package com.alrarix.m.app.cordova;

import android.webkit.JavascriptInterface;

public interface InnerJs
{
	@JavascriptInterface
	public void errorReload();
}
