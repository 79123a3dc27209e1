/*
 * Streams location updates to the web page. "start" registers one shared listener with
 * LocationHelper, and "stop" removes it and answers success. The listener is built with this
 * plugin, and locationToJson turns a fix into the JSON shape sent to the page. The listener is
 * also removed when the plugin is destroyed.
 */
package com.alrarix.app.plugins;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.alrarix.m.app.biz.LocationHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  地理位置信息插件
 */
public class SFLocation extends CordovaPlugin {
    /**
     * Overwritten by every execute call, including stop and unknown actions, so it always holds
     * the latest call's context.
     */
    CallbackContext callbackContext;

    private AMapLocationListener locationListener = new SFLocationListener(this);

    /**
     * 将地理位置信息转换为JSON
     */
    final JSONObject locationToJson(AMapLocation l) {
        // Each value is stored as a string by appending "", so a longitude of 116.4 becomes
        // "116.4".
        JSONObject location = new JSONObject();
        try {
            location.put("longitude", l.getLongitude() + "");
            location.put("latitude", l.getLatitude() + "");
            location.put("altitude", l.getAltitude() + "");
            location.put("horizontalAccuracy", l.getAccuracy() + "");
            location.put("verticalAccuracy", l.getAccuracy() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location;
    }


    @Override
    public boolean execute(String action, JSONArray args,
                           final CallbackContext cb) {
        boolean bRetValue = true;
        this.callbackContext = cb;
        if ("start".equals(action)) {
            // No result is sent here; the start call's context stays in callbackContext for later
            // updates.
            LocationHelper.addListener(locationListener);
        } else if ("stop".equals(action)) {
            LocationHelper.removeListener(locationListener);
            cb.success();
        } else {
            bRetValue = false;
        }
        return bRetValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener here keeps updates from reaching a destroyed plugin.
        LocationHelper.removeListener(locationListener);
    }
}
