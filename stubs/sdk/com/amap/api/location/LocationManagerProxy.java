// Stand-in for AMap's old location API com.amap.api.location.LocationManagerProxy (location service
// not rebuilt): no fix is delivered unless a test sets one (given on request) or hands one to the
// listeners that asked for updates (deliver, as a new fix would come).
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    /** The fix handed to each listener on request; null = none. A test may set one. */
    public static AMapLocation fix;

    private static final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** Makes location the fix and hands it to every listener whose updates were requested. */
    public static void deliver(AMapLocation location) {
        fix = location;
        for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    public void setGpsEnable(boolean enable) {
    }

    /**
     * provider, minTimeMs and minDistance are ignored, unlike AMap, which times updates by them;
     * the listener gets the current fix, if one is set, and then each deliver.
     */
    public void requestLocationData(String provider, long minTimeMs, float minDistance, AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (fix != null) {
            listener.onLocationChanged(fix);
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
    }
}
