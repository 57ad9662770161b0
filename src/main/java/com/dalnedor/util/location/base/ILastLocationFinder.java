package com.dalnedor.util.location.base;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

/**
 * Finds the best last known location, and can ask for one fresh fix when none is recent enough.
 */
public interface ILastLocationFinder {

    /**
     * The most accurate last known fix taken after minTime, else the newest older fix; null when
     * there is none. When nothing is within minDistance metres and newer than minTime, one fresh
     * fix is requested and handed to the changed-location listener.
     */
    Location getLastBestLocation(int minDistance, long minTime);

    /**
     * The same, checking the location permission against the given context.
     */
    Location getLastBestLocation(Context context, int minDistance, long minTime);

    /**
     * Receives the single fresh fix requested by getLastBestLocation.
     */
    void setChangedLocationListener(LocationListener listener);

    /**
     * Stops waiting for a fresh fix.
     */
    void cancel();
}
