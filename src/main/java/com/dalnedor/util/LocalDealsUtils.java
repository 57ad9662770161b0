/*
 * Saves and reads the local-deals criteria as one string in the app's default shared preferences
 * under Keys.LOCAL_DEALS_CRITERIA, so the value survives restarts.
 */
package com.dalnedor.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.android.MyApp;

public class LocalDealsUtils {
	public static String LOCAL_DEALS_LOCATION = "location";
	public static String LOCAL_DEALS_CITY = "city";

	public static void saveCriteria(String criteria) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(MyApp.getContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Keys.LOCAL_DEALS_CRITERIA, criteria);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// an immediate getCriteria already sees the new value.
		editor.apply();
	}
	
	/**
	 * Returns LOCAL_DEALS_LOCATION when no criteria has been saved yet.
	 */
	public static String getCriteria() {
	    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
	    return preferences.getString(Keys.LOCAL_DEALS_CRITERIA,
	            LOCAL_DEALS_LOCATION);
	}
}
