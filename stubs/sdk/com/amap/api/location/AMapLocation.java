// Stand-in for AMap's com.amap.api.location.AMapLocation: an android.location.Location with an address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    /** The stand-in resolves no address. */
    public String getAddress() {
        return "";
    }
}
