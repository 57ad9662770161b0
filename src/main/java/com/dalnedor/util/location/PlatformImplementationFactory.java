/*
 * Builds the ILastLocationFinder backed by the platform LocationManager. The finder scans every
 * provider's last known fix and returns the best one. When that fix is older than the caller's
 * time limit or less accurate than its distance limit, and a changed-location listener is set, it
 * asks the best enabled provider for one fresh fix. That fix reaches the listener on the main
 * looper, and cancel() then removes the request.
 */
package com.dalnedor.util.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dalnedor.util.Utils;
import com.dalnedor.util.location.base.ILastLocationFinder;

import java.util.List;

/**
 * Gives the location helpers that suit the running platform.
 */
public class PlatformImplementationFactory {

    /**
     * A finder reading the device's location providers through the given context.
     */
    public static ILastLocationFinder getLastLocationFinder(Context context) {
        // Each call builds a new finder with its own listener and request, so cancel() on one
        // leaves the others alone.
        return new LastLocationFinder(context);
    }

    /**
     * Picks the best last known fix of all providers, and asks the best enabled provider for one
     * fresh fix when that fix is too old or too inaccurate.
     */
    private static class LastLocationFinder implements ILastLocationFinder {

        private final Context context;
        private final LocationManager locationManager;
        private final Criteria criteria;
        /**
         * While null, getLastBestLocation requests no fresh fix and incoming callbacks are
         * dropped.
         */
        private LocationListener locationListener;

        private final LocationListener singleUpdateListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationListener listener = locationListener;
                if (listener != null && location != null) {
                    listener.onLocationChanged(location);
                }
                // Unregisters after the one fix, even when no listener took it or the fix was
                // null.
                cancel();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LocationListener listener = locationListener;
                if (listener != null) {
                    listener.onStatusChanged(provider, status, extras);
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                LocationListener listener = locationListener;
                if (listener != null) {
                    listener.onProviderEnabled(provider);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                LocationListener listener = locationListener;
                if (listener != null) {
                    listener.onProviderDisabled(provider);
                }
            }
        };

        LastLocationFinder(Context context) {
            // Keeps the application context when there is one, so the finder does not hold the
            // caller's context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            this.criteria = new Criteria();
            // Coarse accuracy and low power steer getBestProvider toward a cheap provider for the
            // fresh fix.
            this.criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            this.criteria.setPowerRequirement(Criteria.POWER_LOW);
        }

        @Override
        public Location getLastBestLocation(int minDistance, long minTime) {
            return getLastBestLocation(context, minDistance, minTime);
        }

        @Override
        public Location getLastBestLocation(Context context, int minDistance, long minTime) {
            // Without a LocationManager or a location permission, it returns null and requests
            // nothing.
            if (locationManager == null || !hasLocationPermission(context)) {
                return null;
            }
            Location bestResult = null;
            // MAX_VALUE means no recent fix yet: older fixes compete only until a recent one
            // appears, and MIN_VALUE lets the first older fix win.
            float bestAccuracy = Float.MAX_VALUE;
            long bestTime = Long.MIN_VALUE;

            try {
                List<String> providers = locationManager.getAllProviders();
                for (String provider : providers) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location == null) {
                        continue;
                    }
                    float accuracy = location.getAccuracy();
                    long time = location.getTime();
                    // Example with minTime 1000: A is at time 1500 with accuracy 30, and B is at
                    // 800 with accuracy 10. A takes this branch (bestAccuracy 30, bestTime 1500).
                    // B is older and a recent fix exists, so B is skipped and A is returned.
                    if (time > minTime && accuracy < bestAccuracy) {
                        // A recent fix: the most accurate wins.
                        bestResult = location;
                        bestAccuracy = accuracy;
                        bestTime = time;
                    } else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                        // No recent fix yet: the newest old one stands in.
                        bestResult = location;
                        bestTime = time;
                    }
                }

                // This is also true when no fix was found or only older ones were, because
                // MIN_VALUE or MAX_VALUE remain. With minDistance 100 in the example, 1500 is not
                // below 1000 and 30 is not above 100, so nothing is requested.
                if (locationListener != null && (bestTime < minTime || bestAccuracy > minDistance)) {
                    String provider = locationManager.getBestProvider(criteria, true);
                    if (provider != null) {
                        // The fresh fix arrives later through singleUpdateListener; this call
                        // still returns the cached result.
                        locationManager.requestSingleUpdate(provider, singleUpdateListener, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A failure is only logged, and the best result found before it is still returned.
                Utils.printLogInfo("LOCATION", "last location not available: " + e);
            }
            return bestResult;
        }

        @Override
        public void setChangedLocationListener(LocationListener listener) {
            this.locationListener = listener;
        }

        @Override
        public void cancel() {
            if (locationManager != null) {
                try {
                    locationManager.removeUpdates(singleUpdateListener);
                } catch (SecurityException e) {
                    Utils.printLogInfo("LOCATION", "cancel: " + e);
                }
            }
        }

        private static boolean hasLocationPermission(Context context) {
            // Either fine or coarse permission is enough.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
