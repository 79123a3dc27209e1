/*
 * Runnable that carries out one toast-plugin command. "show" displays args[0] as a short Toast,
 * "loading" and "dismiss" turn the Cordova loading indicator on and off, and any other action is
 * reported as an error. Each branch ends by completing the callback.
 */
package com.alrarix.app.plugins;

import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

class ToastTask implements Runnable {

	final SFToast toast;
	final String action;
	final JSONArray args;
	final CallbackContext callback;
	
	ToastTask(SFToast plugin, String action, JSONArray args, CallbackContext callback) {
		this.toast = plugin;
		this.action = action;
		this.args = args;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			if ("show".equals(action)) {
				String message = args.getString(0);
				Toast.makeText(toast.getAppContext(), message, Toast.LENGTH_SHORT).show();
				callback.success();
			} else if ("loading".equals(action)) {
				this.toast.cordova.setLoadingStatus(true, null);
				callback.success();
			} else if ("dismiss".equals(action)) {
				this.toast.cordova.setLoadingStatus(false, null);
				callback.success();
			} else {
				callback.error("Invalid action : " + action);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.error(e.getMessage());
		}
	}
	
}
