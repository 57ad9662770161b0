/*
 * Holds app-wide build switches, analytics keys, folder paths and image sizes as static constants,
 * plus static helpers for place names, user-agent text, logging, pixel/dp conversion, install age
 * and image download. The switch fields are set once, when the class loads, from private getters
 * that return fixed values. DEBUG_MODE gates printLogInfo, printLog, printStackTrace and
 * enableDump, so all four do nothing while it is false. appVersion is a static cache that
 * whichever of getUserAgent or enableDump runs first fills, and both then reuse it.
 * getNrOffDaysFromInstallTime builds on getInstallTime, and DownloadImageTask fetches a bitmap in
 * the background and sets it on an ImageView on the UI thread.
 */
package com.dalnedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public class Utils {

    public static final boolean IS_CHINA_BUILD = false;
    public static final boolean MLH_MODE = true;
    public static final boolean PRODUCTION_MODE = true;
    public static final boolean RELEASE_MODE = false;
    /**
     * Static fields initialise top to bottom at class load, so each getter below runs exactly
     * once; isMLHEnabled reads MLH_MODE, declared above, so VIP_HOTEL_MODE is true.
     */
    public static final boolean VIP_HOTEL_MODE = isMLHEnabled();
    public static final boolean DEBUG_MODE = getDebugMode();
    public static final boolean DEVELOPER_MODE = getDeveloperMode();
    public static final boolean CRASHLYTICS_EXTTRA_LOGGING = enableCrashlyticsExtraLogging();
    public static final String GOOGLE_ANALYTICS = getGAKey();
    public static final String FLURRY_ANALYTICS = getFlurryKey();

    public static ArrayList<Integer> localDealIds = new ArrayList<Integer>();
    public static ArrayList<Integer> localDealInDB = new ArrayList<Integer>();
    public static boolean alreadyDeleted = false;
    public static boolean isRunning = false;
	private static final String TAG = "UTILS";
    public static String REFERRER = "";

    /** The Maps v1 API key MapView is created with (placeholder, like the analytics keys). */
    public static final String GOOGLE_MAP_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    /**
     * Older copy of ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE, which MyApp sets at
     * start: true when Google Play services can't be used, so maps are replaced by static images.
     */
    public static boolean IS_GOOGLE_PLAY_SERVICE_NONACTIVE;
    /**
     * Stays null until getUserAgent or enableDump first looks up the version name; if that lookup
     * fails it is cached as "0.0" for every later call.
     */
    private static String appVersion = null;
    
    public static final String APP_FOLDER = "Android/data/com.dalnedor.android";
    /**
     * Together with APP_FOLDER this is "/Android/data/com.dalnedor.android/cache/", with both a
     * leading and a trailing slash.
     */
    public static final String CACHE_FOLDER = "/" +  APP_FOLDER + "/cache/";

    public static final int FLURRY_SESSION_DURATION = 20 * 1000;

    // Image sizes
    public static final int MEDIUM_THUMB_WIDTH = 70;
    public static final int MEDIUM_THUMB_HEIGHT = 60;

    public static final int SMALL_THUMB_WIDTH = 48;
    public static final int SMALL_THUMB_HEIGHT = 48;
    
    public static final int MLH_LARGE_THUMB_WIDTH = 640;
    public static final int MLH_LARGE_THUMB_HEIGHT = 320;
    
    public static final int BRAND_LOGO_WIDTH = 138;
    public static final int BRAND_LOGO_HEIGHT = 66;
    
    public static final int TRAVEL_DEAL_THUMB_WIDTH = 81;
    public static final int TRAVEL_DEAL_THUMB_HEIGHT = 58;

    public static final int TRAVEL_DEAL_MEDIUM_THUMB_WIDTH = 143;
    public static final int TRAVEL_DEAL_MEDIUM_THUMB_HEIGHT = 70;

    public static final int DEAL_LARGE_THUMB_WIDTH = 286;
    public static final int DEAL_LARGE_THUMB_HEIGHT = 140;

    public static final int LOCAL_DEAL_LARGE_THUMB_WIDTH = 124;
    public static final int LOCAL_DEAL_LARGE_THUMB_HEIGHT = 62;

    public static final int DAYS_GUEST = 30;

	/**
	 * The long literal 1000l makes the product 2,419,200,000 a long; computed in int it would
	 * exceed Integer.MAX_VALUE (2,147,483,647) and wrap.
	 */
	public static final long GCM_DEFAULT_ON_SERVER_LIFESPAN_MS = 1000l * 60 * 60 * 24 * 28; // 4 weeks

    /**
     * Falls back from locality through sub-locality, sub-admin area and admin area to the first
     * non-null value, so an address with no locality but sub-locality "Gastown" yields "Gastown";
     * never returns null, since an all-null chain gives an empty string.
     */
    public static String getAddressLocality(Address add) {
        String address = add.getLocality();
        if (address == null){                   // "Vancouver" string. Type 1.
            address = add.getSubLocality();
            if (address == null){               // "Gastown" string. Type 2.
                address = add.getSubAdminArea();
                if (address == null){           // Type 3.
                    address = add.getAdminArea();
                    if (address == null){       // Type 4.
                        // Reached only when all four areas are null.
                        if("HK".equalsIgnoreCase(add.getCountryCode())){
                            String langName = add.getLocale().getLanguage();
                            
                            if(langName.equalsIgnoreCase("zh")){
                                address = add.getAddressLine(0);
                            } else {
                                address = add.getAddressLine(2);
                            }
                        } else {
                            address = add.getFeatureName();    // "Vancouver Skytrain" string.
                        }

                    }
                }
            }
        }

        if (address == null) {
            address = "";
        }

        return address;
    }

    /**
     * Because this returns false, DEBUG_MODE is false and printLogInfo, printLog, printStackTrace
     * and enableDump are no-ops.
     */
    private static boolean getDebugMode(){
    	return false;
    }

    private static boolean isMLHEnabled(){
        return MLH_MODE;
    }
    
    private static boolean getDeveloperMode(){
    	return false;
    }
    

    private static boolean enableCrashlyticsExtraLogging(){
        return false;
    }
    
    /**
     * Puts the activity's resources in the language chosen with the site edition (LocaleHelper),
     * before its views are inflated.
     */
    public static void changeLocale(Activity activity) {
        Context localized = LocaleHelper.onAttach(activity);
        // Copies the configuration of the context from LocaleHelper.onAttach onto the activity's
        // resources, keeping the activity's own display metrics.
        activity.getResources().updateConfiguration(localized.getResources().getConfiguration(),
                activity.getResources().getDisplayMetrics());
    }

    public static String getEnvironment(){
    	return "";
    }
    
    public static String getGAKey(){
        return "YOUR_GA_TRACKING_ID";
    }
    
    public static String getSiteHost(){
    	return "http://www.site.example" + getEnvironment();
    }
    
    public static String getFlurryKey(){
        return "YOUR_FLURRY_API_KEY";
    }

    /**
     * Looks up the version name only on the first call and caches it; for version "3.2" and an
     * osBuildVesion value of 19 the result is "Dalnedor/3.2 (Android; API 19)".
     */
    public static String getUserAgent(Context ctx) {
        // Dalnedor/<version> (Android; API <level>)

        StringBuffer userAgent = new StringBuffer("Dalnedor");

        if (appVersion == null) {
            try {
                PackageManager pm = ctx.getPackageManager();
                appVersion = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Utils.printStackTrace(e);
                appVersion = "0.0";
            }

            userAgent.append("/");
            userAgent.append(appVersion);
        } else {
            userAgent.append("/");
            userAgent.append(appVersion);
        }

        userAgent.append(" (Android;");
        userAgent.append(" API ");
        userAgent.append(AndroidDevicesUtils.osBuildVesion());
        userAgent.append(")");

        return userAgent.toString();
    }
    
    /**
     * Fills the appVersion cache the same way getUserAgent does, because getInstance needs the
     * version, then replaces the process-wide default uncaught exception handler.
     */
    public static void enableDump(Context ctx){
        if (DEBUG_MODE) {
            if (appVersion == null) {
                try {
                    PackageManager pm = ctx.getPackageManager();
                    appVersion = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Utils.printStackTrace(e);
                    appVersion = "0.0";
                }

            }

        	Thread.setDefaultUncaughtExceptionHandler(CustomExceptionHandler.getInstance(true, false, appVersion));
        }
    }

	/**
     * Print any string message on debug log mode, where the message it can have multiple sub-messages via
     * arguments division, giving performance while debugging in release mode (eliminate expensive, unnecessary
     * printings).
     * @param txt A list of string arguments.
     */
    public static void printLogInfo(String TAG, Object... txt) {
        // A null array logs nothing; one argument goes straight to Log.i without chunking, while
        // several are joined with no separator and passed to printLog, so ("id=", null, 7) logs
        // "id=null7".
        if(DEBUG_MODE && txt != null) {
            if(txt.length == 1) {
                Log.i(TAG, txt[0] == null ? "null" : String.valueOf(txt[0]));

            } else {
                StringBuilder sb = new StringBuilder(txt.length * 50);

                for(int i = 0; i < txt.length; i++) {
                    sb.append(txt[i] == null ? "null" : txt[i]);
                }

                printLog(TAG, sb.toString());
            }
        }
    }

    /**
     * Logs the message in chunks of at most 4000 characters.
     */
    public static void printLog(String tag, String logMsg) {
        if(DEBUG_MODE) {
            // Recurses on the remainder, so a 9,000-character message is logged as 4,000, 4,000
            // and 1,000 characters; logMsg must not be null while DEBUG_MODE is on.
            if(logMsg.length() > 4000) {
                Log.i(tag, logMsg.substring(0, 4000));
                printLog(tag, logMsg.substring(4000));
            } else {
                Log.i(tag, logMsg);
            }
        }
    }

    /**
     * All Exceptions printings are allowed in one location, in order to easily eliminate any one (needed) printing structure.
     * @param e Checked or unchecked Exception.
     */
    public static void printStackTrace(Throwable e) {
        if(DEBUG_MODE) {
            if(e == null) {
                Log.i(TAG, "Exception is null. Hmm...");
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses reflection to null the mContext field declared in the superclass of the context's
     * LayoutInflater; any exception, such as that field being absent, is printed and returns
     * false.
     */
    public static boolean ReleaseActivityContext(Context context) {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    	Class<?> inflaterClass = inflater.getClass();

    	try {
    	    Field f = inflaterClass.getSuperclass().getDeclaredField("mContext");
    	    f.setAccessible(true);
    	    f.set(inflater, null);
    	} catch (Exception e) {
    	    e.printStackTrace();
    	    return false;
    	}

    	return true;
    }

    /**
     * Uses system display metrics, not an activity's, and rounds: at 320 dpi the factor is 2, so
     * 45 px gives 22.5, rounded to 23.
     */
    public static float convertPixelsToDp(float px){
    	  DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float dp = px / (metrics.densityDpi / 160f);
    	return Math.round(dp);
    }
    
    /**
     * Both directions round, so a round trip can drift: at 320 dpi, 45 px becomes 23 dp, which
     * converts back to 46 px.
     */
    public static float convertDpToPixel(float dp){
    	DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
    	return Math.round(px);
    }
    
    /**
     * When the install time can't be read, getInstallTime returns the current time, so both
     * arguments to daysBetween are about the same instant.
     */
    public static int getNrOffDaysFromInstallTime(Context context){
    	return TimeUtils.daysBetween(getInstallTime(context).getTime(), new Date().getTime());
    }
	
    /*
     * Get the install time; falls back to the current time when it can't be read.
     */
	public static Date getInstallTime(Context context) {
		PackageManager packageManager = context.getPackageManager();
	          Date instalationDate = null;
	          //Try to get the real install time.
	          try {
	        	  PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
	        	  // firstInstallTime is read through reflection as a public field; any of the
	        	  // caught exceptions leaves instalationDate null so the fallback below runs.
	        	  Field field = PackageInfo.class.getField("firstInstallTime");
	        	  long timestamp = (long) field.getLong(info);
	        	  instalationDate = new Date(timestamp);
	          } catch (PackageManager.NameNotFoundException | IllegalAccessException
	        		  | NoSuchFieldException | IllegalArgumentException | SecurityException e) {}
	          
	          // Look at the apk file; its date is not used and the current time is returned.
	          if (instalationDate == null){
	        	  try {
	        		  ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
				      File apkFile = new File(info.sourceDir);
				      if (apkFile.exists()){
				    	  new Date(apkFile.lastModified());
				      }
	        	  } catch (PackageManager.NameNotFoundException e) {}
	          	
	        	instalationDate = new Date();
	          }
	          
	        return instalationDate;
	}
	
	
	/**
	 * Keeps a strong reference to the ImageView until the task finishes.
	 */
	public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		
	    public DownloadImageTask(ImageView bmImage) {
	        this.bmImage = bmImage;
	    }
	
	    protected Bitmap doInBackground(String... urls) {
	        // Only the first URL is used; execute with no arguments throws
	        // ArrayIndexOutOfBoundsException here.
	        String urldisplay = urls[0];
	        Bitmap mIcon11 = null;
	        InputStream in = null;
	        // Any failure while opening or decoding is logged and leaves the result null; finally
	        // closes the stream in every case and ignores errors from close.
	        try {
	            in = new URL(urldisplay).openStream();
	            mIcon11 = BitmapFactory.decodeStream(in);
	        } catch (Exception e) {
	            Log.e("Error", String.valueOf(e.getMessage()));
	            e.printStackTrace();
	        } finally {
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (IOException ignored) {}
	            }
	        }
	        
	        return mIcon11;
	    }
	
	    protected void onPostExecute(Bitmap result) {
	        // Runs on the UI thread, and a null result from a failed download is passed to the
	        // view as it is.
	        bmImage.setImageBitmap(result);
	    }
	}
}
