/*
 * Forwards a broadcast for one action to a Cordova callback as JSON. Intents with any other action
 * are ignored, and the intent extras are flattened into a JSONObject that becomes the success
 * result.
 */
package com.alrarix.app.plugins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.ActionReceiver;

import java.util.Collections;
import java.util.Set;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

class SFNotificationReceiver extends ActionReceiver<SFNotificationCenter> {
	
	final SFNotificationCenter center;
	
	final String action;
	final CallbackContext callback;
	
	SFNotificationReceiver(SFNotificationCenter center, String action, CallbackContext callback) {
		this.center = center;
		this.action = action;
		this.callback = callback;
	}

	@Override
	public void onReceive(SFNotificationCenter t, Context context, Intent intent) {

		handleBroadcast(t, context, intent);
	}
	
	public void handleBroadcast(SFNotificationCenter t, Context context, Intent intent) {
		
		if ( ! action.equals(intent.getAction())) return;
		
		// 默认转换为一个 json 结构 Bundle -> JsonObject
		final Bundle data = intent.getExtras();
		// Without extras the key set is empty, so the loop below never touches the null bundle and
		// an empty object is sent.
		final Set<String> keys = data != null ? data.keySet() : Collections.<String>emptySet();

		final JSONObject json = new JSONObject();
		for (String k : keys) {
			final Object v = data.get(k);
			if (v == null) continue;
			
			// Only String and Number extras are kept; for example, extras {id=5, name="a",
			// ok=true} give {"id":5,"name":"a"}.
			if ( !(v instanceof String || v instanceof Number) ) continue;
			
			// 打包
			try {
				json.put(k, v);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// 处理返回
		callback.success(json);
	}

}
