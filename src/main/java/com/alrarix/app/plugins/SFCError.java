/*
 * Handles one action, reloadURL: it answers "1" and then runs a ReloadTask on the UI thread.
 */
package com.alrarix.app.plugins;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 异常处理
 */
public class SFCError extends CordovaPlugin {

	private void reloadUrl(JSONArray args, CallbackContext cb) {
		// The reply is sent before the reload is scheduled, so the page receives it first.
		cb.success("1");

		ReloadTask task = new ReloadTask(this);
		cordova.runOnUIThread(task);
	}

	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext cb) {
		boolean bRetValue = true;
		if ("reloadURL".equals(action)) {
			reloadUrl(args, cb);
		} else {
			bRetValue = false;
		}
		return bRetValue;
	}
}
