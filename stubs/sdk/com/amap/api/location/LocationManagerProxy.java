// Stand-in for AMap's old location API com.amap.api.location.LocationManagerProxy (location service
// not rebuilt): no fix is delivered unless a test sets one.
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {

    /** The fix handed to each listener on request; null = none. A test may set one. */
    public static AMapLocation fix;

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationData(String provider, long minTimeMs, float minDistance, AMapLocationListener listener) {
        if (fix != null) {
            listener.onLocationChanged(fix);
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
    }

    public void destroy() {
    }
}
