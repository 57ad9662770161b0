/*
 * Builds a one-entry attribute map keyed current_city_location, taking the city from the caller or
 * the default shared preferences, and storing null when location is off or no name is found.
 */
package com.dalnedor.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.location.LocationUtil;

import java.util.HashMap;
import java.util.Map;

public class KahunaUtil {
    public static final String SECRET_KEY = "YOUR_KAHUNA_SECRET_KEY";

    public static Map<String, String> getCurrentCityLocationAttributes(String currentCity) {
        HashMap<String, String> locationAttributes = new HashMap<String, String>();
        if (LocationUtil.isLocationEnabled(MyApp.getContext())) {
            String cityName = currentCity;
            // A null or empty argument falls back to the cityNearName preference, which defaults
            // to an empty string.
            if (TextUtils.isEmpty(currentCity)) {
                SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                cityName = myPrefs.getString("cityNearName", "");
            }
            // Empty names become null, so the key is always present with either a non-empty name
            // or null.
            if (TextUtils.isEmpty(cityName)) {
                cityName = null;
            }
            locationAttributes.put("current_city_location", cityName);
        } else {
            locationAttributes.put("current_city_location", null);
        }
        return locationAttributes;
    }
}
