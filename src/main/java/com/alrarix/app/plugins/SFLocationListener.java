/*
 * Forwards AMap location fixes to the SFLocation Cordova plugin's current callback context. A
 * valid fix is converted by the plugin and sent as an OK result kept open for later fixes. A fix
 * at 0,0 becomes an error object with code 111 and a localized failure message. The provider
 * callbacks do nothing.
 */
package com.alrarix.app.plugins;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;

import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

class SFLocationListener implements AMapLocationListener {
	
	/**
	 * The callback context is read from the plugin on every update, never cached here.
	 */
	final SFLocation plugin;
	
	SFLocationListener(SFLocation plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		DebugLog.logInfo("getLatitude() = " + latitude + " ;getLongitude = "
				+ longitude + ";address = " + location.getAddress());
		// && binds before ||, so (0, 0) fails while (0, 12.5) succeeds; a null context also lands
		// here.
		if (latitude == 0 && longitude == 0 || plugin.callbackContext == null) {
			JSONObject json = new JSONObject();
			
			try {
				json.put("code", 111);
				json.put("message", ResourceUtil.getString(R.string.locate_fail));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Re-checked because a null context enters this branch too, in which case nothing is
			// sent.
			if (plugin.callbackContext != null) {
				plugin.callbackContext.error(json);
			}
			
		} else {
			// Each fix goes to the page that started the updates, until it stops them.
			PluginResult result = new PluginResult(PluginResult.Status.OK, plugin.locationToJson(location));
			result.setKeepCallback(true);
			plugin.callbackContext.sendPluginResult(result);
		}
		
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
