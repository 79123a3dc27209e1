/*
 * Carries one location log entry for deferred work: loadData calls LocationHelper.sendLog with the
 * stored latitude, longitude and description and returns true only when that send got an HTTP 200.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class LocationLogTask implements DataLoader {
	final String latitude;
    final String longitude;
    final String description;

    LocationLogTask(String latitude , String longitude , String description) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
    }

    public Boolean send() {
        return LocationHelper.sendLog(latitude, longitude, description);
    }

    @Override
    public Object loadData() {
        return send();
    }
}
