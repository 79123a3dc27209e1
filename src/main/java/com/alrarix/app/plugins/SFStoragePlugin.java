/*
 * Cordova plugin exposing FileCache as key-value storage through get, set, remove and clear
 * actions. Each action reads its key and value from positional string arguments.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.storage.FileCache;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;

public class SFStoragePlugin extends CordovaPlugin {
	
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {
		boolean ret = true;
		
		try {
			if ("get".equals(action)) {
				String key = args.getString(0);
				// Only get sends a result; set, remove and clear finish without calling
				// callbackContext.
				String v = FileCache.getInstance().load(key, "");
				// 返回得到的结果
				callbackContext.sendPluginResult(new PluginResult(Status.OK,v));
			} else if ("set".equals(action)) {
				String key = args.getString(0);
				String v = args.getString(1);
				FileCache.getInstance().save(key, v);
			} else if ("remove".equals(action)) {
				String key = args.getString(0);
				FileCache.getInstance().remove(key);
			} else if ("clear".equals(action)) {
				FileCache.getInstance().clearAll();
			} else {
				// Returning false tells Cordova the action is not known.
				ret = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing argument index lands here and is reported as an ERROR result carrying the
			// exception message.
			callbackContext.sendPluginResult(new PluginResult(Status.ERROR, e.getMessage()));
			ret = false;
		}
		
		return ret;
	}

}
