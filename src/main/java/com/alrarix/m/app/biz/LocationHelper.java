/*
 * Manages one shared AMap location manager and the listeners attached to it, and sends location
 * log requests. addListener records a listener once and asks the manager, created on first use
 * with GPS enabled, for updates. removeListener stops that listener's updates and destroys the
 * manager when the list empties, so a later addListener builds a new one. postLocationLog hands a
 * LocationLogTask and the common executor to BaseBiz.request; the task calls sendLog.
 */
package com.alrarix.m.app.biz;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class LocationHelper extends BaseBiz {

    private static LocationManagerProxy locationManager;
    /**
     * Update interval in milliseconds, used by every request that addListener makes.
     */
    private static long locationIntervalMs = 3000;
    private static List listeners = new ArrayList();

    private static void requestLocation(long intervalMs, AMapLocationListener listener) {
        if (LocationHelper.locationManager == null) {
            LocationHelper.locationManager =
                    LocationManagerProxy.getInstance(ResourceUtil.getContext());
            LocationHelper.locationManager.setGpsEnable(true);
        }
        // Uses the "lbs" provider with the given interval and a minimum distance of 10.
        LocationHelper.locationManager.requestLocationData("lbs",
                intervalMs, 10f, listener);
    }

    public static void addListener(AMapLocationListener listener) {
        if (LocationHelper.listeners == null) {
            DebugLog.logError("定位开启失败,定位listener容器为null");
            return;
        }

        if (!LocationHelper.listeners.contains(listener)) {
            LocationHelper.listeners.add(listener);
        }

        // Runs even when the listener was already in the list, so a repeat call requests updates
        // again.
        requestLocation(locationIntervalMs, listener);
    }

    public static void postLocationLog(String latitude , String longitude , String description , SimpleCallback callback) {
    	request(callback , new LocationLogTask(latitude, longitude, description), ExecutorHolder.commonExecutor, false);
    }
    
    /**
     * 停止定位
     */
    public static void removeListener(AMapLocationListener amapLocationListener) {
        if (LocationHelper.locationManager == null || amapLocationListener == null) {
            return;
        }
        LocationHelper.locationManager.removeUpdates(amapLocationListener);
        if (LocationHelper.listeners != null &&
                LocationHelper.listeners.contains(amapLocationListener)) {
            LocationHelper.listeners.remove(amapLocationListener);
            // The manager is torn down only when the removed listener was in the list and none
            // remain; removing a listener that was never added leaves it running.
            if (LocationHelper.listeners.size() <= 0) {
                LocationHelper.locationManager.destroy();
                LocationHelper.locationManager = null;
            }
        }
    }
    
    static boolean sendLog(String latitude , String longitude , String description) {
    	LocationLogApi api = new LocationLogApi(latitude, longitude, description);
    	// The host comes from the LOGSTAT_HOST config value; any status other than 200 gives
    	// false.
    	return ApiClient.getInstance().execute(api, "http://" + ResourceUtil.getConfig("LOGSTAT_HOST") + "/b.png")
    			== HttpURLConnection.HTTP_OK;
    }
}
