/*
 * Routes plugin calls from web pages to Cordova plugins. Calls arrive either through runner, which
 * is exposed to JavaScript, or as sfhtbridge/sfht URLs on the service host caught in
 * shouldOverrideUrlLoading. The pluginHelper action of such a URL maps query keys onto runner's
 * arguments. JsCallbackContext carries results back unless no callback id was given.
 */
package com.alrarix.m.app.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.navigation.UrlUtils;

import java.util.HashMap;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.core.SFHTBridge;
import org.json.JSONArray;

public class CordovaBridge implements SFHTBridge {
	private CordovaInterface cordova;
	public CordovaBridge(CordovaInterface cordova) {
		this.cordova = cordova;
	}

	/**
	 * Missing query keys arrive in runner as null.
	 */
	private void dispatchPluginHelper(HashMap<String, String> parameters) {
		String plugin = parameters.get("plugin");
		String callback = parameters.get("callbackId");
		String action = parameters.get("method");
		String args = parameters.get("params");
		
		runner(plugin, action, args, callback);
	}
	
	public boolean handleUrl(String url) {
		boolean ret = false;
		
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// A URL without a scheme makes getScheme return null and throws here.
		// shouldOverrideUrlLoading catches that and returns false.
		if ((scheme.equalsIgnoreCase("sfhtbridge") || scheme.equalsIgnoreCase("sfht")) && UrlUtils.hostMatches(url, "service")) {
			String action = UrlUtils.trimChars(uri.getPath(), "/;?#");
			HashMap<String, String> parameters = UrlUtils.getQueryMap(url);

			if ("pluginHelper".equals(action)) {
				dispatchPluginHelper(parameters);
			}

			// Any matching scheme and host is consumed, even when the action is not pluginHelper.
			ret = true;
		}

		return ret;
	}
	
	@Override
	@JavascriptInterface
	public String runner(String pluginName, String method,String array,
			String callID) {
		String ret = null;

		if (cordova != null) {
			try {
				StringBuilder sb = new StringBuilder();
				sb.append("webview").append(cordova.getWebView().hashCode()).append("====bridge+runner:").append(pluginName).append(",").append(method).append(",array:").append(array);
				DebugLog.logInfo(sb.toString());

				CordovaPlugin plugin = cordova.getPlugin(pluginName);
				if (plugin == null) {
					DebugLog.logInfo("not response plugin");
					return null;
				}

				JsCallbackContext callContext = null;
				// An empty callback id becomes DEFAULT_NULL, which JsCallbackContext treats as
				// nothing to send back.
				if (!TextUtils.isEmpty(callID))
					callContext = new JsCallbackContext(cordova, callID);
				else
					callContext = new JsCallbackContext(cordova, "DEFAULT_NULL");

				JSONArray ja = null;
				try {
					ja = (array != null) ? new JSONArray(array) : null;
				} catch (Throwable e) {
					// 解析失败时使用空数组
				}
				// Null or unparseable arguments fall back to an empty array, so plugins always get
				// a non-null JSONArray.
				if(ja == null){
					ja = new JSONArray("[]");
				}
				plugin.execute(method, ja, callContext);
			} catch (Exception e) {
				DebugLog.logError(e.toString());
			}
			// Returned whenever a plugin was found, even if execute threw. Null means there was no
			// cordova or no such plugin.
			ret = "success";
		}

		return ret;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean ret = false;
		
		if (!TextUtils.isEmpty(url)) {
			try {
				ret = handleUrl(url);
			} catch (Throwable e) {
				DebugLog.logException(e);
			}
		}		
		return ret;
	}
}
