/*
 * Keeps app-wide loading and availability state in public static fields that any code can read or
 * write directly, with no locking or saving, so values last only while the process runs.
 * Completion flags start false, and the location coordinates and last-taken timestamps start at
 * zero. The two methods set whole groups of availability flags to true in one call.
 */
package com.dalnedor.util;

public class LoaderUtils {
	public static boolean hasIntroFinished = false;
	// GPS LOCATION
	public static boolean hasLoadedWithoutLocation = false;
	/**
	 * Unlike the other status flags this one starts true, so a location counts as found before any
	 * lookup has run.
	 */
	public static boolean hasFoundLocation = true;
	public static double lastLocationLng = 0.0;
	public static double lastLocationLat = 0.0;

	public static boolean hasFinishedLocalDeals = false;
	public static boolean hasFinishedCards = false;

	public static boolean hasFinishedLogin = false;
	public static boolean hasFinishedUserData = false;
	public static boolean hasFinishedSignIn = false;
	public static boolean hasFinishedTodayDeals = false;
	public static boolean hasFinishedTopDeals = false;

	public static boolean hasFinishedCardCountries = false;
	public static boolean hasFinishedSiteEditions = false;
	public static boolean hasFinishedEditionsLanguage = false;

	public static long lastTakenTodayDeals = 0;
	public static long lastTakenLocalDeals = 0;
	public static long lastTakenTopDeals = 0;
	public static long lastRefreshLocation = 0;
	public static long lastRefreshConnection = 0;

	public static boolean isRefreshTodayDeals = false;
	public static boolean isRefreshTopDeals = false;
	public static boolean isRefreshLocalDeals = false;
	
	public static boolean hasParsedCities = false;
	public static boolean hasParsedEditions = false;
	public static boolean hasParsedCategories = false; 
	public static boolean hasParsedTravelDeals = false;
	
	public static boolean needToReloadCountries = false;
	public static boolean needToDisplayCities = false;

	
	public static boolean serverDownTravelDeals = false;
	public static boolean serverDownCategories = false;
	public static boolean serverDownLocalDeals = false;
	public static boolean serverDownVouchers = false;
	
	public static boolean maintenanceModeTravelDeals = false;
	public static boolean maintenanceModeCategories = false;
	public static boolean maintenanceModeLocalDeals = false;
	public static boolean maintenanceModeVouchers = false;
	public static boolean maintenanceModeSettings = false;

	/**
	 * Sets all five maintenance flags, including settings, which has no server-down counterpart;
	 * nothing in this class clears them again.
	 */
	public static void putAppInMaintenanceMode(){
		maintenanceModeCategories = true;
		maintenanceModeLocalDeals = true;
		maintenanceModeSettings = true;
		maintenanceModeTravelDeals = true;
		maintenanceModeVouchers = true;
	}

	/**
	 * Marks only the four feature areas that have a server-down flag; there is none for settings.
	 */
	public static void putAppInServerDownMode(){
		serverDownCategories = true;
		serverDownLocalDeals = true;
		serverDownTravelDeals = true;
		serverDownVouchers = true;
	}
}
