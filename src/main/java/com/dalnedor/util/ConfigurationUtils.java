/*
 * Holds app-wide configuration flags and static helpers for address locality, the user agent,
 * debug logging, pixel and dp conversion, install time, device ID, screen size, random palette
 * colors and hotel page URLs. The debug flag is read once from getDebugMode at class load and
 * gates enableDump and the three logging helpers. getUserAgent and enableDump share a lazily
 * filled static appVersion. getDeviceID persists a generated identifier in default shared
 * preferences, so later calls return the same value.
 */
package com.dalnedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;

import com.dalnedor.android.MyApp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ConfigurationUtils {

	private static final String TAG = "UTILS";

	public static final boolean RELEASE_MODE = false;
	public static final boolean PRODUCTION_MODE = true;
	/**
	 * Fixed at class initialization; since getDebugMode returns false, enableDump and the logging
	 * helpers return immediately.
	 */
	public static final boolean DEBUG_MODE = getDebugMode();
	public static final String MOBILE_SOURCE = "AND_phone";
	public static final int REGISTER_DEVICE_INTERVAL = 30;
	/**
	 * Mutable and false unless set elsewhere; once true, isGooglePlayServiceActive reports false.
	 */
	public static boolean IS_GOOGLE_PLAY_SERVICE_NONACTIVE;
	public static final boolean DEVELOPER_MODE = getDeveloperMode();
	public static final boolean ON_SDCARD = DEVELOPER_MODE;
	public static final String APP_FOLDER = "Android/data/com.dalnedor.android";
	public static final String CACHE_FOLDER = "/Android/data/com.dalnedor.android/cache/";
	public static final boolean CRASHLYTICS_EXTTRA_LOGGING = enableCrashlyticsExtraLogging(); // used for debug

	/**
	 * Version name cached by the first getUserAgent or enableDump call, or 0.0 if the package
	 * lookup failed.
	 */
	private static String appVersion = null;

	/*
		Returns the most specific locality name available for the address, or an empty string
	*/
	public static String getAddressLocality(final Address address) {
		// Tries locality, sub-locality, sub-admin area and admin area in that order and keeps the
		// first non-null one.
		String locality = address.getLocality();
		if (locality == null) locality = address.getSubLocality();
		if (locality == null) locality = address.getSubAdminArea();
		if (locality == null) locality = address.getAdminArea();
		if (locality == null) {
			// Reached only when all four are null; HK is matched ignoring case, and other
			// countries use the feature name.
			if ("HK".equalsIgnoreCase(address.getCountryCode())) {
				// Hong Kong addresses carry the locality in a language-dependent address line
				if (address.getLocale().getLanguage().equalsIgnoreCase("zh")) {
					locality = address.getAddressLine(0);
				} else {
					locality = address.getAddressLine(2);
				}
			} else {
				locality = address.getFeatureName();
			}
		}
		return locality == null ? "" : locality;
	}

	public static String getSiteHost() {
		return "https://www.travelsite.example";
	}

	public static String getEnvironment() {
		return "";
	}

	public static String getUserAgent(final Context ctx) {
		final StringBuilder userAgent = new StringBuilder("TravelApp");
		// The lookup runs only while nothing is cached; both branches append the same suffix, e.g.
		// versionName 2.3 on API 30 gives a string ending in /2.3 (Android; API 30).
		if (appVersion == null) {
			try {
				appVersion = ctx.getPackageManager().getPackageInfo(
						ctx.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
			} catch (final PackageManager.NameNotFoundException e) {
				printStackTrace(e);
				appVersion = "0.0";
			}
			userAgent.append("/");
			userAgent.append(appVersion);
		} else {
			userAgent.append("/");
			userAgent.append(appVersion);
		}
		return userAgent.append(" (Android; API ").append(AndroidDevicesUtils.osBuildVesion()).append(")").toString();
	}


	public static void enableDump(Context ctx) {
		if (!DEBUG_MODE) return;
		if (appVersion == null) {
			try {
				appVersion = ctx.getPackageManager().getPackageInfo(
						ctx.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				printStackTrace(e);
				appVersion = "0.0";
			}
		}
		// Replaces the process-wide default uncaught exception handler, which applies to every
		// thread that has no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(CustomExceptionHandler
				.getInstance(true, false, appVersion));
	}

	/**
     * Method to send messages to LOGCAT
     * @param className class or TAG
     * @param txt array of objects to print
     */
    public static void printLogInfo(String className, Object... txt) {
        if (!DEBUG_MODE || txt == null) return;
        // A single argument is logged at info level directly. Several are concatenated, with null
        // shown as the text null, and sent to printLog at debug level.
        if (txt.length == 1) {
            Object content = txt[0];
            Log.i(className, content != null ? String.valueOf(content) : "null");
        } else{
            StringBuilder messages = new StringBuilder(txt.length * 50);
            for (Object content : txt)
                messages.append(content != null ? content : "null");
            printLog(className, messages.toString());
        }
    }

	public static void printLog(String className, String txt) {
		if (!DEBUG_MODE) return;
		// Logs the text as successive slices of at most 4000 characters, e.g. 9000 characters give
		// slices 0–4000, 4000–8000 and 8000–9000; an empty string logs nothing.
		for (int charCounter = 0; charCounter < txt.length(); charCounter += 4000)
			Log.d(className, txt.substring(charCounter, Math.min(txt.length(), charCounter + 4000)));
	}

	public static void printStackTrace(Throwable e)  {
		if (!DEBUG_MODE)  return;
		if (e == null) {
			Log.i(TAG, "Exception is null. Hmm...");
			return;
		}
		e.printStackTrace();
	}

	public static boolean ReleaseActivityContext(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Detach context from inflater
		Class inflaterClass = inflater.getClass();

		try {
			// The field is looked up on the inflater's superclass, not its own class. If it is
			// absent or inaccessible, the stack trace is printed and the method returns false.
			Field cxt = inflaterClass.getSuperclass().getDeclaredField("mContext");
			cxt.setAccessible(true);
			cxt.set(inflater, null);
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static float convertPixelsToDp(final float pixel ) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		float dpi = displayMetrics.densityDpi;
		// Uses the system display metrics, not a context, and divides by density relative to 160
		// dpi before rounding, e.g. 300 px at 480 dpi gives 300 / 3 = 100.
		return Math.round(pixel / (dpi / 160f));
	}

	public static float convertDpToPixel(final float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		float dpi = displayMetrics.densityDpi;
		// Inverse of convertPixelsToDp, e.g. 100 dp at 480 dpi gives 300.
		return Math.round(dp * (dpi / 160F));
	}

	public static int getPixelsFromDp(final Context context, final float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest integer, e.g. 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * scale + 0.5f);
	}

	public static int getNrOffDaysFromInstallTime(final Context context) {
		long installTime = getInstallTime(context).getTime();
		long currentTime = new Date().getTime();
		// Both times are milliseconds since the epoch; the day count comes from
		// TimeUtils.daysBetween.
		return TimeUtils.daysBetween(installTime, currentTime);
	}

	public static Date getInstallTime(final Context context) {
		// Detect when the app was first installed.
		final PackageManager packageManager = context.getPackageManager();
		Date installTime = null;
		try {
			final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// Reads firstInstallTime by reflection; any of the listed failures moves to the
			// fallback using the APK file's last-modified time.
			final Field field = PackageInfo.class.getField("firstInstallTime");
			long longInstallTime = field.getLong(packageInfo);
			installTime = new Date(longInstallTime);
		} catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException | IllegalArgumentException | SecurityException e) {
			// Can't obtain install time with firstInstallTime field from PackageInfo. Will try to get installTime with alternative way below:
			try {
				final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
				final File applicationFile = new File(applicationInfo.sourceDir);
				if (applicationFile.exists()) {
					long longInstallTime = applicationFile.lastModified();
					installTime = new Date(longInstallTime);
				}
			} catch (final PackageManager.NameNotFoundException ex) {
				// can't get install time of application using both ways. Assume it was installed now
			}
		}
		// Covers both lookups failing and the APK file not existing, so the method never returns
		// null and such a case counts as installed now.
		if (installTime == null) {
			installTime = new Date();
		}
		return installTime;
	}

	/*
		Method to get guid for the device, if shared preference don't have guid yet then create new uuid,
		save and then assign to result
	*/
	public static String getDeviceID() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		String result = prefs.getString("guid", "");
		// apply saves asynchronously while the new value is returned right away, and later calls
		// read it back from preferences.
		if (TextUtils.isEmpty(result)) {
			/* Create a new unique ID */
			result = UUID.randomUUID().toString();
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("guid", result);
			edit.apply();
		}
		return result;
	}

	public static boolean isGooglePlayServiceActive(Context context) {
		// False when the configuration language starts with zh, the language of Locale.CHINA, or
		// when IS_GOOGLE_PLAY_SERVICE_NONACTIVE is set.
		return !context.getResources().getConfiguration().locale.getLanguage().startsWith(Locale.CHINA.getLanguage()) && !IS_GOOGLE_PLAY_SERVICE_NONACTIVE;
	}

	public static int getScreenSize(Activity context, boolean isWidth) {
		Display display = context.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Width or height in pixels, as reported by Display.getSize.
		return isWidth ? size.x : size.y;
	}

	public static int dpToPx(int dp) {
		// The cast truncates rather than rounds, e.g. 10 dp at density 2.625 gives 26.25, returned
		// as 26; pxToDp truncates the same way.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int pxToDp(int px) {
		return (int) (px / Resources.getSystem().getDisplayMetrics().density);
	}

	public static int getRandomMaterialColor(String typeColor, Context context) {
		int returnColor = Color.GRAY;
		// Looks up an array resource named mdcolor_ followed by the type; getIdentifier returns 0
		// when none exists, which leaves gray.
		int arrayId = context.getResources().getIdentifier("mdcolor_" + typeColor, "array", context.getPackageName());

		if (arrayId != 0) {
			TypedArray colors = context.getResources().obtainTypedArray(arrayId);
			// Math.random is below 1, so the index stays between 0 and length - 1.
			int index = (int) (Math.random() * colors.length());
			returnColor = colors.getColor(index, Color.GRAY);
			// Recycling hands the typed array back to the resources, so it must come after the
			// color is read.
			colors.recycle();
		}
		return returnColor;
	}

	public static String getHotelUrl(int hotelId) {
	    // Locale.US keeps the id in ASCII digits whatever the default locale, e.g. id 42 ends the
	    // URL in /hotel-booking/hotel/42.
	    return String.format(Locale.US, "%s/hotel-booking/hotel/%d", getSiteHost(), hotelId);
    }

	private static boolean enableCrashlyticsExtraLogging() {
		return false;
	}

	private static boolean getDeveloperMode() {
		return false;
	}

	private static boolean getDebugMode() {
        return false;
	}
}
