/*
 * Hands location fixes to a single registered callback. RegisterLocationUpdates first clears any
 * earlier registration and stores the callback. If location permission is granted, it posts a
 * recent last known fix to the main thread and asks the enabled network and GPS providers for
 * updates on the main looper. Every fix passes through deliver, which reads the current callback.
 * UnregisterLocationUpdates clears that callback, drops pending posts and removes the listener, so
 * nothing arrives after it.
 */
package com.dalnedor.util.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dalnedor.util.Utils;

/**
 * Hands location fixes to a screen while it is registered: first the device's last known fix when
 * it is recent, then each fresh fix from the enabled network and GPS providers. Nothing is
 * delivered after UnregisterLocationUpdates.
 */
public class CustomLocationManager {

    /**
     * A last known fix older than this is not handed out at registration.
     */
    private static final long MAX_LAST_FIX_AGE_MS = 15L * 60L * 1000L;

    public interface CustomLocationManagerInterface {
        void onUpdateLocation(Location loc);
    }

    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Tied to the main looper, so the last known fix arrives on the main thread after registration
     * returns, like the live updates.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null while nothing is registered; deliver then drops fixes.
     */
    private CustomLocationManagerInterface mCallback;

    /**
     * One listener shared by both providers, so a single removeUpdates call stops them both.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public CustomLocationManager(Context context) {
        // Uses the application context when there is one, and otherwise the context that was
        // given.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Registering again replaces the earlier registration.
     */
    public void RegisterLocationUpdates(CustomLocationManagerInterface callback, long minTime, float minDistance) {
        // Clears the earlier callback, pending post and provider updates, so fixes from the
        // earlier registration cannot reach the new callback.
        UnregisterLocationUpdates();
        mCallback = callback;
        // The callback is stored even without permission or a location service, but nothing will
        // be delivered to it then.
        if (mLocationManager == null || !hasLocationPermission()) {
            return;
        }
        try {
            final Location last = lastKnownLocation();
            // Only a fix younger than 15 minutes is handed out. For example, a fix 10 minutes old
            // is posted, and one 20 minutes old is not.
            if (last != null && System.currentTimeMillis() - last.getTime() < MAX_LAST_FIX_AGE_MS) {
                // Posted rather than called directly, so the callback runs after this method
                // returns. UnregisterLocationUpdates removes the post if it comes first.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
            }
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                // A provider the device lacks, or one that is switched off, is skipped. If both
                // are skipped, at most the last known fix arrives.
                if (mLocationManager.getProvider(provider) != null && mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, minTime, minDistance, mListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // Only logged. The callback stays set, and a last fix posted before the failure is
            // still delivered.
            Utils.printLogInfo("LOCATION", "location updates not available: " + e);
        }
    }

    public void UnregisterLocationUpdates() {
        mCallback = null;
        // Removes a last known fix that was posted but not yet run.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationManager != null) {
            try {
                mLocationManager.removeUpdates(mListener);
            } catch (SecurityException e) {
                Utils.printLogInfo("LOCATION", "remove updates: " + e);
            }
        }
    }

    private void deliver(Location location) {
        // Read once into a local, so the null check and the call use the same callback.
        CustomLocationManagerInterface callback = mCallback;
        if (callback != null && location != null) {
            callback.onUpdateLocation(location);
        }
    }

    private Location lastKnownLocation() {
        Location best = null;
        // Picks the newest fix by time across all providers, not only the two that are asked for
        // updates.
        for (String provider : mLocationManager.getAllProviders()) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough to register.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
