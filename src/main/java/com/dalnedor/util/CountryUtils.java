/*
 * Maps the app's numeric edition ids to flags, ISO codes, currencies, locales, date patterns, map
 * centres and distance units, and answers edition questions from the "country" int in the default
 * SharedPreferences, which reads as LOCALE_US when never stored. Every no-argument predicate reads
 * that preference again on each call, so a change is seen at once. For distances,
 * calculateDistance gives metres, getDistance turns metres into kilometres or miles for the stored
 * edition, and the format methods fill a unit string and can drop a ".00" tail. The same
 * preferences hold two five-slot lists of recent cities and destinations; the flip methods rotate
 * them and countSlots counts them. saveTheCountryToLoad writes "language_site_edition" from the
 * language map cached by UserUtils.
 */
package com.dalnedor.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.model.DestinationLocation;
import com.dalnedor.util.location.PlatformImplementationFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryUtils {

    /**
     * Edition ids as stored under "country". The values have gaps (no constant uses 4 or 11), so
     * code compares against these constants and never against ranges.
     */
    public static final int LOCALE_US = 1;
    public static final int LOCALE_UK = 2;
    public static final int LOCALE_DE = 3;
    public static final int LOCALE_FR = 5;
    public static final int LOCALE_CA = 6;
    public static final int LOCALE_ES = 7;
    public static final int LOCALE_HK = 8;
    public static final int LOCALE_JP = 9;
    public static final int LOCALE_AU = 10;
    public static final int LOCALE_CN = 12;
    public static final int LOCALE_TW = 13;
    public static final int LOCALE_APAC = 19;

    /**
     * getDistance divides a metre value by this for US, UK and unknown editions.
     */
    public static final double DISTANCE_CONVERSION_FACTOR_US = 1609.34;// 1
    // mile
    // =
    // 1609.34
    // meters;
    public static final double DISTANCE_CONVERSION_FACTOR_MKS = 1000;// 1 km =
    // 1000
    // meters;

    public static ArrayList<ContentValues> countries;

    public static final int SIGNUP_MODE_EMAIL_CONFIRMATION = 1;
    public static final int SIGNUP_MODE_WITH_PAYMENT = 2;

    /**
     * contains() matches an autoboxed Integer by equality. Arrays.asList gives fixed-size lists,
     * so entries can't be added at run time.
     */
    private static List<Integer> paypalCountryList = Arrays.asList(LOCALE_US, LOCALE_UK, LOCALE_DE, LOCALE_CA);
    private static List<Integer> hotelsActiveCountryList = Arrays.asList(LOCALE_US, LOCALE_UK, LOCALE_DE, LOCALE_CA);
    /**
     * isAllDeals matches these exactly and case-sensitively against a screen name in any of the
     * edition languages.
     */
    private static List<String> allDealsNames = Arrays.asList("All Deals", "Alle Angebote", "Toutes les Offres", "Todas las ofertas");

    /**
     * False until something stores true under "isPaidMembershipAvailable".
     */
    public static boolean isPaidMembershipAvailable() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext());
        return prefs.getBoolean("isPaidMembershipAvailable", false);
    }

    /**
     * Codes match case-insensitively. "tw", "ap" and "ae" share the ap drawable, and any other
     * code falls back to the US flag, so the result is never 0. A null code throws, because
     * equalsIgnoreCase is called on it.
     */
    public static int getCountryFlagSmall(String countryCode) {
        int photoId = 0;
        if (countryCode.equalsIgnoreCase("us")) {
            photoId = R.drawable.us;
        }
        else if (countryCode.equalsIgnoreCase("ca")) {
            photoId = R.drawable.ca;
        }
        else if (countryCode.equalsIgnoreCase("uk")) {
            photoId = R.drawable.uk;
        }
        else if (countryCode.equalsIgnoreCase("es")) {
            photoId = R.drawable.es;
        }
        else if (countryCode.equalsIgnoreCase("fr")) {
            photoId = R.drawable.fr;
        }
        else if (countryCode.equalsIgnoreCase("de")) {
            photoId = R.drawable.de;
        }
        else if (countryCode.equalsIgnoreCase("au")) {
            photoId = R.drawable.au;
        }
        else if (countryCode.equalsIgnoreCase("jp")) {
            photoId = R.drawable.jp;
        }
        else if (countryCode.equalsIgnoreCase("cn")) {
            photoId = R.drawable.cn;
        }
        else if (countryCode.equalsIgnoreCase("hk")) {
            photoId = R.drawable.hk;
        }
        else if (countryCode.equalsIgnoreCase("tw")) {
            photoId = R.drawable.ap;
        }
        else if (countryCode.equalsIgnoreCase("ap")) {
            photoId = R.drawable.ap;
        }
        else if (countryCode.equalsIgnoreCase("ae")) {
            photoId = R.drawable.ap;
        } else {
            photoId = R.drawable.us;
        }
        return photoId;
    }

    /**
     * Stores the site edition language for the given country, default is en_US
     * if no cached language matches the country
     *
     * @param countryId
     */
    public static void saveTheCountryToLoad(Context cont, int countryId) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(cont);

        String languageSiteEdition = "en_US";
        // The cache is fetched once for the null check and again for the loop. Keys are locale
        // strings in the shape of the "en_US" default, and values are edition ids. The first entry
        // whose id equals countryId wins, because of the break.
        if (UserUtils.getLanguagesCached() != null) {
            for (Map.Entry<String, Integer> entry : UserUtils.getLanguagesCached().entrySet()) {
                System.out.println(entry.getKey() + " = " + entry.getValue());
                if (countryId == entry.getValue()) {
                    languageSiteEdition = entry.getKey().toString();
                    // US, UK, CA, HK and CN keep the whole key; the other editions keep only its
                    // first two characters. For example, a key "fr_FR" mapped to 5 stores "fr". A
                    // key shorter than two characters would throw in substring.
                    if (countryId == CountryUtils.LOCALE_US
                            || countryId == CountryUtils.LOCALE_UK
                            || countryId == CountryUtils.LOCALE_CA
                            || countryId == CountryUtils.LOCALE_HK
                            || countryId == CountryUtils.LOCALE_CN)
                    {
                        languageSiteEdition = entry.getKey().toString();
                    } else {
                        languageSiteEdition = entry.getKey().toString().substring(0, 2);
                    }
                    break;
                }
            }
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language_site_edition", languageSiteEdition);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static boolean isDE() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_DE;
    }

    /**
     * When "country" was never stored, every reader sees LOCALE_US, so this returns true and isDE
     * returns false.
     */
    public static boolean isNotEsFr() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) != LOCALE_FR && PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) != LOCALE_ES;
    }

    /**
     * Tests the given id, not the stored one as isUk() does.
     */
    public static boolean isUK(int tzLocale) {
        return tzLocale ==LOCALE_UK;
    }

    public static boolean isUs() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_US;
    }

    public static boolean isUk() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_UK;
    }

    /**
     * Compares with the literal "ic_airfare", ignoring case; null or "" gives false without
     * throwing.
     */
    public static boolean isAirfare(String deals) {
        return !TextUtils.isEmpty(deals) && deals.equalsIgnoreCase("ic_airfare");
    }

    public static boolean isUsOrUk() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_US
                || PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_UK;
    }

    public static boolean isCA() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_CA;
    }

    public static boolean isDEOrFr() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_DE
                || PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_FR;
    }

    public static boolean isDEorFRorESorJP() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_DE
                || PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_FR
                || PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_ES
                || PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext()).getInt(
                        "country", LOCALE_US) == LOCALE_JP;
    }

    public static boolean isHongkong() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_HK;
    }

    public static boolean isHongkong(int tzLocale) {
        return tzLocale == CountryUtils.LOCALE_HK;
    }

    public static boolean isJapan() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_JP;
    }

    public static boolean isChina() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_CN;
    }

    public static boolean isChina(int tzLocale) {
        return tzLocale == CountryUtils.LOCALE_CN;
    }

    public static boolean isNotJpAu() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_JP
                && PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_AU;
    }

    /**
     * Covers HK, JP and CN. isNotChHkJp is its exact negation, and isNotChHkJpAu is likewise the
     * negation of isChHkJpAu.
     */
    public static boolean isChHkJp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_HK
                || PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_JP
                || PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_CN;
    }

    public static boolean isChHkJpAu() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_HK
                || PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_JP
                || PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_AU
                || PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) == LOCALE_CN;
    }

    public static boolean isNotChHkJpAu() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_HK
                && PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_JP
                && PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_AU
                && PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_CN;
    }

    public static boolean isNotChHkJp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_HK
                && PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_JP
                && PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US) != LOCALE_CN;
    }

    /**
     * Takes an id, while isHotelsActiveCountry reads the stored one; the two lists hold the same
     * four ids but are kept separately.
     */
    public static boolean isPaypalActiveCountry(int tzLocale) {
        return paypalCountryList.contains(tzLocale);
    }

    public static boolean isHotelsActiveCountry() {
        int tzLocale = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US);
        return hotelsActiveCountryList.contains(tzLocale);
    }

    public static boolean isAllDeals(String screenName) {
        return allDealsNames.contains(screenName);
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent. Any exception,
     * that one included, is read as not installed.
     */
    public static boolean isGoogleMapsInstalled() {
        try {
            PackageManager packageManager = MyApp.getContext()
                    .getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    "com.google.android.apps.maps", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Finds a cached key ending with countryCode, case-sensitively; for example, "US" matches a
     * key "en_US". The loop doesn't break, so if several keys match, the last one in HashMap
     * iteration order wins. Returns 0 when nothing matches or there is no cache.
     */
    public static int getCountryId(String countryCode) {
        int countryNameId = 0;
        HashMap<String, Integer> loadLanguages = UserUtils.getLanguagesCached();
        if (loadLanguages != null) {
            for (Map.Entry<String, Integer> entry : loadLanguages.entrySet()) {
                if (entry.getKey().endsWith(countryCode)) {
                    countryNameId = loadLanguages.get(entry.getKey());
                }
            }
        }

        return countryNameId;
    }

    /**
     * The stored edition id, or LOCALE_US when unset; getLocale() returns the same value.
     */
    public static int getCountryId() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US);
    }

    public static String getCurrentCountryName() {
        return getCurrentCountryName("");
    }

    /**
     * Names are stored per edition under "countryName" plus the id, for example "countryName6" for
     * LOCALE_CA. defaultValue comes back when that key is absent.
     */
    public static String getCurrentCountryName(String defaultValue) {
        Context cont = MyApp.getContext();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(cont);
        int globalCountry = prefs.getInt("country", LOCALE_US);
        return prefs.getString("countryName" + globalCountry, defaultValue);
    }

    public static String getCountryName(int globalCountry) {
        return getCountryName(globalCountry, "");
    }

    public static String getCountryName(int globalCountry, String defaultValue) {
        Context cont = MyApp.getContext();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(cont);
        return prefs.getString("countryName" + globalCountry, defaultValue);
    }

    /**
     * Where deals are looked for when the device location can't be used: the main city of the
     * edition. 0,0 (not known) for other ids.
     */
    public static LatLng getLatLngForLocale(int countryId) {
        // LOCALE_APAC has no case, so like any unknown id it gets the 0,0 point.
        switch (countryId) {
            case LOCALE_US:
                return new LatLng(40.7128, -74.0060);
            case LOCALE_UK:
                return new LatLng(51.5074, -0.1278);
            case LOCALE_DE:
                return new LatLng(52.5200, 13.4050);
            case LOCALE_FR:
                return new LatLng(48.8566, 2.3522);
            case LOCALE_CA:
                return new LatLng(43.6532, -79.3832);
            case LOCALE_ES:
                return new LatLng(40.4168, -3.7038);
            case LOCALE_HK:
                return new LatLng(22.3193, 114.1694);
            case LOCALE_JP:
                return new LatLng(35.6762, 139.6503);
            case LOCALE_AU:
                return new LatLng(-33.8688, 151.2093);
            case LOCALE_CN:
                return new LatLng(31.2304, 121.4737);
            case LOCALE_TW:
                return new LatLng(25.0330, 121.5654);
            default:
                return new LatLng(0, 0);
        }
    }

    /**
     * The name shown in "deals in ..." when no nearby location is used: the edition's country name
     * as stored with the editions ("countryName" + id), "" when none is stored.
     */
    public static String getLocationNameForLocale(int countryId) {
        return getCountryName(countryId);
    }

    /**
     * default shares the US branch, so APAC and unknown ids give "USD". DE, FR and ES all give
     * "EUR", which has no single id to map back to.
     */
    public static String getCurrencyCode(int countryId) {
        switch (countryId) {
            case LOCALE_US:
            default:
                return "USD";
            case LOCALE_CA:
                return "CAD";
            case LOCALE_UK:
                return "GBP";
            case LOCALE_DE:
            case LOCALE_FR:
            case LOCALE_ES:
                return "EUR";
            case LOCALE_AU:
                return "AUD";
            case LOCALE_CN:
                return "CNY";
            case LOCALE_HK:
                return "HKD";
            case LOCALE_JP:
                return "JPY";
            case LOCALE_TW:
                return "TWD";
        }
    }

    /**
     * Only these four codes map back; "USD", "EUR", "GBP", "CAD", "TWD" and any others give -1. A
     * switch on a null String throws NullPointerException.
     */
    public static int getCountryIDFromCurrencyCode(String currencyCode) {
        switch (currencyCode) {
            case "AUD":
                return LOCALE_AU;
            case "HKD":
                return LOCALE_HK;
            case "JPY":
                return LOCALE_JP;
            case "CNY":
                return LOCALE_CN;
        }
        return -1;
    }

    /**
     * Multiplies by 1.6 for metric editions (10 becomes 16.0 in DE) and returns the input
     * unchanged for US, UK and unknown ids. The float is widened first, so float rounding, as in
     * 10.1f, carries into the result.
     */
    public static double convertDistance(float distanceInfo) {
        double distance = distanceInfo;
        switch (getCountryId()) {
            case LOCALE_US:
                return distance;
            case LOCALE_UK:
                return distance;
            case LOCALE_DE:
            case LOCALE_FR:
            case LOCALE_CA:
            case LOCALE_ES:
            case LOCALE_HK:
            case LOCALE_JP:
            case LOCALE_CN:
            case LOCALE_AU:
                return distance * 1.6;
            default:
                return distance;
        }
    }

    /**
     * Expects metres, as Location.distanceBetween gives them. 5000 m gives 5.0 in DE (5000 / 1000)
     * and about 3.107 in the US (5000 / 1609.34).
     */
    public static double getDistance(float distanceInfo) {
        switch (getCountryId()) {
            case LOCALE_DE:
            case LOCALE_FR:
            case LOCALE_CA:
            case LOCALE_ES:
            case LOCALE_HK:
            case LOCALE_JP:
            case LOCALE_CN:
            case LOCALE_AU:
                return (double) distanceInfo / DISTANCE_CONVERSION_FACTOR_MKS;
            case LOCALE_US:
            case LOCALE_UK:
            default:
                return (double) distanceInfo / DISTANCE_CONVERSION_FACTOR_US;
        }
    }

    /**
     * Straight-line metres from the last known device location to (lat, lon). It returns 0 when no
     * location is found or any exception is thrown, so 0 also stands for "no location".
     */
    public static double calculateDistance(Context cont, double lat, double lon) {
        try {
            // distanceBetween puts the distance in element 0; bearings need a longer array, so one
            // element is enough here.
            float theDistance[] = new float[1];
            // accept a last known location no older than 15 minutes
            Location location = PlatformImplementationFactory.getLastLocationFinder(MyApp.getContext())
                    .getLastBestLocation(cont, 5000,
                            System.currentTimeMillis() - 900000L);
            if (location != null) {
                Location.distanceBetween(location.getLatitude(),
                        location.getLongitude(), lat, lon, theDistance);
                return theDistance[0];
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static String formatDistanceString (String distance) {
        // Removes every ".00" occurrence, so "12.00" becomes "12"; "12.50" is left as it is.
        return distance.contains(".00") ? distance.replace(".00", "") : distance;
    }

    /**
     * Does no unit conversion. It only picks distance_mks for metric editions and distance_mlh for
     * US, UK and unknown ids, then fills in the value with two decimals. String.format uses the
     * device's default locale, so the decimal separator follows that locale.
     */
    public static String formatDistanceAsPerCountryMlh(Context cont,
                                                       double distanceInfo) {
        String formattedString = "";
        double distance = distanceInfo;
        switch (getCountryId()) {
            case LOCALE_US:
                formattedString = cont.getResources().getString(R.string.distance_mlh,
                        String.format("%.2f", distance));
                break;
            case LOCALE_UK:
                formattedString = cont.getResources().getString(R.string.distance_mlh,
                        String.format("%.2f", distance));
                break;
            case LOCALE_DE:
            case LOCALE_FR:
            case LOCALE_CA:
            case LOCALE_ES:
            case LOCALE_HK:
            case LOCALE_JP:
            case LOCALE_CN:
            case LOCALE_AU:
                formattedString = cont.getResources().getString(R.string.distance_mks,
                        String.format("%.2f", distance));
                break;
            default:
                formattedString = cont.getResources().getString(R.string.distance_mlh,
                        String.format("%.2f", distance));

        }
        return formattedString;
    }

    /**
     * formatDistanceAsPerCountryMlh with the application context.
     */
    public static String formatDistanceAsPerCountryMlh(double distanceInfo) {
        return formatDistanceAsPerCountryMlh(MyApp.getContext(), distanceInfo);
    }

    /**
     * A distance already in the country's unit (see getDistance), as the MLH text without a
     * ".00" tail, e.g. 12.0 in the US gives the miles text with "12".
     */
    public static String formatDistanceAsPerCountry(double distanceInfo) {
        return formatDistanceString(formatDistanceAsPerCountryMlh(MyApp.getContext(), distanceInfo));
    }

    /**
     * Returns "GB" for LOCALE_UK and "AP" for LOCALE_APAC; default shares the US branch, so
     * unknown ids give "US".
     */
    public static String getCountryCode(int locale) {
        switch(locale) {
            case LOCALE_APAC:
                return "AP";
            case LOCALE_UK:
                return "GB";
            case LOCALE_US:
            default:
                return "US";
            case LOCALE_CA:
                return "CA";
            case LOCALE_FR:
                return "FR";
            case LOCALE_DE:
                return "DE";
            case LOCALE_ES:
                return "ES";
            case LOCALE_AU:
                return "AU";
            case LOCALE_CN:
                return "CN";
            case LOCALE_HK:
                return "HK";
            case LOCALE_JP:
                return "JP";
            case LOCALE_TW:
                return "TW";
        }
    }

    /**
     * SimpleDateFormat patterns, where "dd" pads the day to two digits (5 prints as 05); the
     * NoLeadingZero variant below uses "d" instead. Both give the same CJK pattern with literal
     * 年/月/日. US, CA and unknown ids get the month-first default.
     */
    public static String getLongDatePatternByCountry(int countryId) {
        switch(countryId) {
            case LOCALE_JP:
            case LOCALE_HK:
            case LOCALE_CN:
            case LOCALE_TW:
                return "yyyy 年 M 月 d 日";
            case LOCALE_AU:
            case LOCALE_DE:
            case LOCALE_FR:
                return "dd. MMM yyyy";
            case LOCALE_UK:
                return "dd MMM, yyyy";
            case LOCALE_ES:
                return "dd MMM yyyy";
            default:
                return "MMM dd, yyyy";
        }
    }

    public static String getLongDatePatternNoLeadingZeroByCountry(int countryId) {
        switch(countryId) {
            case LOCALE_JP:
            case LOCALE_HK:
            case LOCALE_CN:
            case LOCALE_TW:
                return "yyyy 年 M 月 d 日";
            case LOCALE_AU:
            case LOCALE_DE:
            case LOCALE_FR:
                return "d. MMM yyyy";
            case LOCALE_UK:
                return "d MMM, yyyy";
            case LOCALE_ES:
                return "d MMM yyyy";
            default:
                return "MMM d, yyyy";
        }
    }

    /**
     * Uses full month names (MMMM), and only JP adds the weekday (EEEE). Unlike the long patterns,
     * TW has no case here and gets the month-first default.
     */
    public static String getDateFormatByCountry(int countryId) {
        switch(countryId) {
            case LOCALE_JP:
                return "yyyy 年 M 月 d 日 EEEE";
            case LOCALE_HK:
            case LOCALE_CN:
                return "yyyy 年 M 月 d 日";
            case LOCALE_AU:
                return "dd MMMM, yyyy";
            case LOCALE_DE:
                return "dd. MMMM yyyy";
            case LOCALE_FR:
            case LOCALE_ES:
                return "dd MMMM yyyy";
            case LOCALE_UK:
                return "dd MMMM yyyy";
            default:
                return "MMMM dd, yyyy";
        }
    }

    /**
     * APAC and unknown ids give Locale.US. CN gives zh_CN and TW gives zh_TW through the
     * SIMPLIFIED_ and TRADITIONAL_CHINESE constants.
     */
    public static Locale getLocaleForCountry(int countryId) {
        switch (countryId) {
            case LOCALE_US:
            case LOCALE_APAC:
            default:
                return Locale.US;
            case LOCALE_UK:
                return Locale.UK;
            case LOCALE_DE:
                return Locale.GERMANY;
            case LOCALE_FR:
                return Locale.FRANCE;
            case LOCALE_CA:
                return Locale.CANADA;
            case LOCALE_ES:
                return new Locale("es", "ES");
            case LOCALE_HK:
                return new Locale("zh", "HK");
            case LOCALE_JP:
                return new Locale("ja", "JP");
            case LOCALE_AU:
                return new Locale("en", "AU");
            case LOCALE_CN:
                return Locale.SIMPLIFIED_CHINESE;
            case LOCALE_TW:
                return Locale.TRADITIONAL_CHINESE;
        }
    }

    /** Recent cities and destinations keep five slots, 0 being the latest; an id of 0 is empty. */
    private static final int RECENT_SLOTS = 5;

    /**
     * Puts the city first among the recent cities ("latestCity_" + slot, with "latestCityNames_",
     * "latestCitiesLatitude_" and "latestCitiesLongitude_"). The others move down one slot; an
     * earlier entry of the same city is dropped, and the fifth falls off.
     */
    public static void flipCities(int cityId, String cityName, String cityLatitude, String cityLongitude) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        List<Object[]> cities = new ArrayList<Object[]>();
        // The new city goes first, then the old non-empty slots in order, skipping the same id, so
        // the list holds up to six entries and only five are written. For example, slots A,B,C,D,E
        // flipped with C give C,A,B,D,E, and a new city F gives F,A,B,C,D.
        cities.add(new Object[] {cityId, cityName, cityLatitude, cityLongitude});
        for (int i = 0; i < RECENT_SLOTS; i++) {
            int id = prefs.getInt("latestCity_" + i, 0);
            if (id != 0 && id != cityId) {
                cities.add(new Object[] {id, prefs.getString("latestCityNames_" + i, ""),
                        prefs.getString("latestCitiesLatitude_" + i, ""), prefs.getString("latestCitiesLongitude_" + i, "")});
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < RECENT_SLOTS; i++) {
            // Slots past the list are rewritten as id 0 with "" strings. That clears stale entries
            // and keeps the filled slots contiguous from slot 0.
            Object[] city = i < cities.size() ? cities.get(i) : new Object[] {0, "", "", ""};
            editor.putInt("latestCity_" + i, (Integer) city[0]);
            editor.putString("latestCityNames_" + i, (String) city[1]);
            editor.putString("latestCitiesLatitude_" + i, (String) city[2]);
            editor.putString("latestCitiesLongitude_" + i, (String) city[3]);
        }
        editor.apply();
    }

    public static int getNrOfSavedCities() {
        return countSlots("latestCity_");
    }

    /**
     * Puts the destination first among the recent destinations ("latestDestination_" + slot, with
     * "latestDestinationNames_", "latestDestinationflag_", "latestDestinationLocationCode_" and
     * "latestDestinationLocationType_"), the same way flipCities does for cities.
     */
    public static void flipDestinationLocations(DestinationLocation destination) {
        // DestinationLocation has setters only; its fields are read through its JSON form.
        JsonObject fields = new Gson().toJsonTree(destination).getAsJsonObject();
        // These keys must match the names Gson writes for DestinationLocation's fields: a field
        // under another name reads as missing and is stored as "" or 0. A destination with no id
        // gets 0, which countSlots treats as an empty slot.
        int destinationId = fields.has("id") ? fields.get("id").getAsInt() : 0;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        List<Object[]> destinations = new ArrayList<Object[]>();
        destinations.add(new Object[] {destinationId, text(fields, "displayName"), text(fields, "flagURL"),
                text(fields, "locationCode"), text(fields, "locationType")});
        for (int i = 0; i < RECENT_SLOTS; i++) {
            int id = prefs.getInt("latestDestination_" + i, 0);
            if (id != 0 && id != destinationId) {
                destinations.add(new Object[] {id, prefs.getString("latestDestinationNames_" + i, ""),
                        prefs.getString("latestDestinationflag_" + i, ""), prefs.getString("latestDestinationLocationCode_" + i, ""),
                        prefs.getString("latestDestinationLocationType_" + i, "")});
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < RECENT_SLOTS; i++) {
            // Same padding as in flipCities: unused slots are cleared to id 0 and "".
            Object[] d = i < destinations.size() ? destinations.get(i) : new Object[] {0, "", "", "", ""};
            editor.putInt("latestDestination_" + i, (Integer) d[0]);
            editor.putString("latestDestinationNames_" + i, (String) d[1]);
            editor.putString("latestDestinationflag_" + i, (String) d[2]);
            editor.putString("latestDestinationLocationCode_" + i, (String) d[3]);
            editor.putString("latestDestinationLocationType_" + i, (String) d[4]);
        }
        editor.apply();
    }

    public static int getNrOfSavedDestinations() {
        return countSlots("latestDestination_");
    }

    /**
     * The recent hotel destinations are kept by MLHDestinationsFragment, with their count under
     * "latestMLHDestinationsCount".
     */
    public static int getNrOfSavedMLHDestinations() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("latestMLHDestinationsCount", 0);
    }

    /**
     * Counts non-zero ids in all five slots without assuming they are contiguous. After a flip
     * they are, so the count is also the index of the first empty slot.
     */
    private static int countSlots(String idKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        int count = 0;
        for (int i = 0; i < RECENT_SLOTS; i++) {
            if (prefs.getInt(idKey + i, 0) != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Missing or JSON-null fields become "", the same default used when slots are read back.
     * getAsString throws for an object or array value.
     */
    private static String text(JsonObject fields, String name) {
        return fields.has(name) && !fields.get(name).isJsonNull() ? fields.get(name).getAsString() : "";
    }

    public static int getLocale() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", LOCALE_US);
    }
}
