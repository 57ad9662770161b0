/*
 * Holds process-wide flags and timestamps as public static fields that loaders read and write
 * directly. For example, AsyncLoaderIntro.onCanceled delivers a canceled result only once
 * hasParsedEditions is true. The two put methods raise whole groups of flags at once, and this
 * class has no method that clears them again.
 */
package com.dalnedor.util.loader;

public class LoaderUtils {


    public static boolean hasIntroFinished = false;
    public static boolean hasParsedEditions = false;

    // Overall maintenance mode
    public static boolean maintenanceModeLocalDeals = false;
    public static boolean maintenanceModeTravelDeals = false;
    public static boolean maintenanceModeSettings = false;
    public static boolean maintenanceModeVouchers = false;
    public static boolean maintenanceModeCategories = false;

    public static boolean serverDownLocalDeals = false;
    public static boolean serverDownTravelDeals= false;
    public static boolean serverDownVouchers = false;
    public static boolean serverDownCategories = false;


    public static boolean hasFinishedCardCountries = false;

    public static boolean hasFinishedLocalDeals = false;
    public static boolean hasFinishedSignIn = false;

    public static double lastLocationLat = 0;
    public static double lastLocationLng = 0;
    public static boolean hasLoadedWithoutLocation = false;

    public static boolean isRefreshTopDeals = false;

    public static long lastTakenLocalDeals = 0;
    public static long lastTakenTopDeals = 0;

    public static long lastRefreshLocation = 0;

    public static long dataLoadedDateTime = 0;
    public static long lastTakenTodayDeals = 0;

    public static boolean hasFoundLocation = true;

    /**
     * Sets all five maintenance flags, including Settings, which has no serverDown counterpart;
     * putAppInServerDownMode below sets only four.
     */
    public static void putAppInMaintenanceMode() {
        maintenanceModeCategories = true;
        maintenanceModeLocalDeals = true;
        maintenanceModeSettings = true;
        maintenanceModeTravelDeals = true;
        maintenanceModeVouchers = true;

    }

    public static void putAppInServerDownMode() {
        serverDownCategories = true;
        serverDownLocalDeals = true;
        serverDownTravelDeals = true;
        serverDownVouchers = true;

    }



}
