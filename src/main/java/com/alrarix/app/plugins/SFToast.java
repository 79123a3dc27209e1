/*
 * Cordova plugin that hands every action, with its arguments and callback, to a ToastTask run on
 * the UI thread.
 */
package com.alrarix.app.plugins;

import android.content.Context;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class SFToast extends CordovaPlugin {
	
	final Context getAppContext() {
		return this.cordova.getActivity().getApplicationContext();
	}
	 

	
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {
		Runnable task = new ToastTask(this, action, args, callbackContext);
		this.cordova.runOnUIThread(task);
		// True is returned for every action, before the task has run.
		return true;
	}

}
