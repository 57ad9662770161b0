package com.dalnedor.util.location.base;

import android.app.PendingIntent;
import android.location.Criteria;
import android.location.LocationManager;

/**
 * Requests location updates to be delivered to a PendingIntent, in the way the running platform
 * supports.
 */
public abstract class LocationUpdateRequester {

    protected LocationManager locationManager;

    protected LocationUpdateRequester(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * Updates from the best provider that meets the criteria.
     */
    public void requestLocationUpdates(long minTime, long minDistance, Criteria criteria, PendingIntent pendingIntent) {
        locationManager.requestLocationUpdates(minTime, minDistance, criteria, pendingIntent);
    }

    /**
     * Updates that come for free when other apps ask for a fix.
     */
    public void requestPassiveLocationUpdates(long minTime, long minDistance, PendingIntent pendingIntent) {
    }
}
