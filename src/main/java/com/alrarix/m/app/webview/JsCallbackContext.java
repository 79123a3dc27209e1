/*
 * Sends plugin results to the page as JavaScript through cordova.invokeJs, tagged with the
 * callback id. Results for the DEFAULT_NULL id, which CordovaBridge.runner uses when no id was
 * given, are dropped.
 */
package com.alrarix.m.app.webview;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginResult;

class JsCallbackContext extends CallbackContext {

	private CordovaInterface cordova;

	public JsCallbackContext(CordovaInterface cordova, String callbackId) {
		super(callbackId, (CordovaWebView) cordova.getWebView());
		this.cordova = cordova;
	}

	@Override
	public void sendPluginResult(PluginResult pluginResult) {
		if (!"DEFAULT_NULL".equals(getCallbackId())) {
			String js = NativeToJsMessageQueue.packPluginResult(pluginResult,
					getCallbackId());
			cordova.invokeJs(js);
		}
	}
}
