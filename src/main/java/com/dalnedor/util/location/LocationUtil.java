package com.dalnedor.util.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.maps.model.LatLng;
import com.dalnedor.android.MyApp;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.Utils;

import java.util.List;
import java.util.Locale;

/**
 * The device's location as the screens and requests use it: whether location is on, the last fix,
 * and the site edition country of a fix.
 */
public class LocationUtil {

    /**
     * A last fix older than this still counts when nothing newer exists.
     */
    private static final long RECENT_FIX_MS = 15L * 60L * 1000L;

    /**
     * True when the device's location setting is on.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    /**
     * The best last known fix, or null.
     */
    public static Location getLastLocation() {
        return getLastLocation(MyApp.getContext());
    }

    private static Location getLastLocation(Context context) {
        if (context == null) {
            return null;
        }
        return PlatformImplementationFactory.getLastLocationFinder(context)
                .getLastBestLocation(context, 5000, System.currentTimeMillis() - RECENT_FIX_MS);
    }

    public static LatLng getCurentLocation() {
        return getCurentLocation(MyApp.getContext());
    }

    /**
     * The best last known fix as a point, or null.
     */
    public static LatLng getCurentLocation(Context context) {
        Location location = getLastLocation(context);
        return location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    /**
     * The site edition id of the country the fix lies in, found by reverse geocoding; 0 when it
     * cannot be told. Blocks while the geocoder runs, so not for the main thread.
     */
    public static int getCountryCodeLocation(Location location) {
        Context context = MyApp.getContext();
        if (location == null || context == null || !Geocoder.isPresent()) {
            return 0;
        }
        try {
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryCode() != null) {
                return CountryUtils.getCountryId(addresses.get(0).getCountryCode());
            }
        } catch (Exception e) {
            Utils.printLogInfo("LOCATION", "reverse geocoding failed: " + e);
        }
        return 0;
    }

    /**
     * True when the last fix lies in the country of the current site edition.
     */
    public static boolean ifSameCountryWithCurrentLocation() {
        Location location = getLastLocation();
        return location != null && getCountryCodeLocation(location) == CountryUtils.getCountryId();
    }

    /**
     * The point the home feed is sorted by: the last fix when it lies in the given edition's
     * country, else the stored background location when that was found in the same country, else
     * null.
     */
    public static LatLng getLocationForDashboard(Context context, int countryId) {
        Location location = getLastLocation(context);
        if (location != null && getCountryCodeLocation(location) == countryId) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getInt("locationBackgroundCountry", 0) == countryId) {
            try {
                double lat = Double.parseDouble(prefs.getString("locationBackgroundLat", "0"));
                double lng = Double.parseDouble(prefs.getString("locationBackgroundLng", "0"));
                return new LatLng(lat, lng);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
