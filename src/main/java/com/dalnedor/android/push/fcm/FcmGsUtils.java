/*
 * Handles the push-notification plumbing: it checks for Google Play services, keeps the messaging
 * token and an on/off switch in default shared preferences, re-registers with the server when the
 * country changes, and turns incoming messages into a system notification. Both onMessageReceived
 * overloads pull out a message and an optional url, then pass them to generateNotification.
 * generateNotification posts on the channel that createNotificationChannel sets up and opens
 * IntroActivity with deep-link extras. The preference keys are written and read by separate
 * methods here, so each getter and setter pair must keep the same key string.
 */
package com.dalnedor.android.push.fcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.IntroActivity;
import com.dalnedor.data.SharedPrefsUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.ServerUtilities;
import com.dalnedor.util.TimeUtils;

import java.util.Date;
import java.util.Map;

public class FcmGsUtils {
    public static final int icon = R.drawable.icon_android_notification;
    public static final int largeIcon = R.drawable.appicon;
    /**
     * Request code given to getErrorDialog, so the activity can recognise the result when the
     * resolution flow returns to it.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean supportPlayServices(){
        // Uses the application context, so it needs no activity and shows no UI. Unlike
        // displayGooglePlayServicesUpdate it ignores the locale and returns true only for SUCCESS.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyApp.getContext()) == ConnectionResult.SUCCESS;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it does not show the
     * error dialog.
     */
    public static boolean displayGooglePlayServicesUpdate(Activity activity) {
        // A China locale returns false before availability is even checked, so no dialog is ever
        // shown there.
        if (CountryUtils.isChina(SharedPrefsUtil.getLocale(activity))) return false;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int code = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if(code == ConnectionResult.SUCCESS) return true;
        // A dialog is offered only for user-resolvable codes, and SERVICE_INVALID is excluded even
        // when resolvable; every other failure returns false with no UI.
        if(googleApiAvailability.isUserResolvableError(code) && code != ConnectionResult.SERVICE_INVALID) {
            Dialog errorDialog = googleApiAvailability.getErrorDialog(activity, code, PLAY_SERVICES_RESOLUTION_REQUEST);
            // Only an AlertDialog gets the custom text; any other dialog type keeps the library's
            // default message.
            if(errorDialog instanceof AlertDialog){
                ((AlertDialog)errorDialog).setMessage(prepareGoogleServicesMessage(activity, code));
            }
            errorDialog.show();
        }
        return false;
    }

    private static String prepareGoogleServicesMessage(Context context, int code){
        // The library's error text for the code is inserted into the app's placeholder string
        // resource.
        String errMessage = new ConnectionResult(code).getErrorMessage();
        return context.getString(R.string.error_google_play_services_placeholder, errMessage);
    }

    /**
     * renew GCM registration on a background thread
     */
    public static void sendSavedTokenAgainOnBackgroundThread(final int prevCountryId, final int countryId) {
        // Each call starts a new thread, so the server unregister and register calls run off the
        // caller's thread and no result comes back.
        new Thread() {
            @Override
            public void run() {
                sendSavedTokenAgain(MyApp.getContext(), prevCountryId, countryId);
            }
        }.start();
    }

    public static void sendSavedTokenAgain(Context context, int prevCountryId, int countryId) {
        // When notifications are switched off, neither unregister nor register runs, so the server
        // keeps whatever registration it already had.
        if(!isEnabledNotificationApp()){
            return;
        }
        // The old country is unregistered before the new one is registered; for example,
        // prevCountryId 1 and countryId 2 drops 1, then adds 2.
        ServerUtilities.unregisterGCM(prevCountryId);
        ServerUtilities.registerGCM(countryId);
    }

    public static boolean isEnabledNotificationApp(){
        // Defaults to true, so notifications count as enabled until
        // setEnableNotificationApp(false) has been called.
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getBoolean("notification_is_enable", true);
    }

    public static void setEnableNotificationApp(boolean enable){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notification_is_enable", enable);
        // apply writes to disk in the background, but the in-memory value is visible at once to
        // isEnabledNotificationApp.
        editor.apply();
    }
    public static String getSavedTokenFCM(){
        SharedPreferences prefsSettings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        // Returns an empty string when no token has been saved yet.
        return prefsSettings.getString("private_token_fcm", "");
    }

    public static void saveTokenFCM(String token){
        SharedPreferences sharedPreferencesSettings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        SharedPreferences.Editor editor = sharedPreferencesSettings.edit();
        // Same key that getSavedTokenFCM reads back.
        editor.putString("private_token_fcm", token);
        editor.apply();
    }

    public static void onMessageReceived(Context context, RemoteMessage.Notification notification){
        String message = "";
        String url = null;
        // A null notification leaves message "" and url null, so nothing is posted.
        if(notification != null){
            message = notification.getBody();
            if(notification.getLink() != null) url = notification.getLink().toString();
        }
        // A link takes priority over the body. Body "Sale" with a null link posts without a url; a
        // null body and null link post nothing.
        if (!TextUtils.isEmpty(url)) {
            FcmGsUtils.generateNotification(context, message, url);
        } else if (!TextUtils.isEmpty(message)) {
            FcmGsUtils.generateNotification(context, message, null);
        }
    }
    public static void onMessageReceived(Context context, Map<String, String> data){
        // The payload is recorded before the null check below, so it is saved even when it carries
        // no message.
        saveLast(data);
        String message = "";
        String url = "";
        if( data != null) {
            message = data.get("message");
            url = data.get("url");
        }

        // A whitespace-only url such as "  " trims to length 0 and falls through to the
        // message-only branch.
        if (url != null && url.trim().length() > 0) {
            FcmGsUtils.generateNotification(context, message, url);
        } else if (!TextUtils.isEmpty(message)) {
            FcmGsUtils.generateNotification(context, message, null);
        }
    }

    public static void saveLast(Map<String, String> data) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
        // Only the latest payload is kept, as the map's toString text, with its formatted receive
        // time stored beside it.
        prefs.putString("last_notification", data.toString());
        String strDate = TimeUtils.getFormattedDate(new Date().getTime());
        prefs.putString("last_notification_date", strDate);
        prefs.apply();
    }

    public static void createNotificationChannel(Context context) {
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so on older versions nothing is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(context.getString(R.string.default_notification_channel_id),
                                            context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.BLUE);
            mManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void generateNotification(Context context, String message, String url) {
        long when = System.currentTimeMillis();
        String title = context.getString(R.string.app_name);
        // The channel id is the same string resource used by createNotificationChannel. On O and
        // later a notification posted to a channel that does not exist is not shown, so the
        // channel must be created first.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                        .setSmallIcon(icon)
                        .setTicker(message)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setWhen(when)
                        .setAutoCancel(true);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), largeIcon);
        mBuilder.setLargeIcon(bm);

        // Gets an instance of the NotificationManager service
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context, IntroActivity.class);
        // The deep-link flag is always set; the url extra is added only when the url is not blank.
        resultIntent.putExtra("com.dalnedor.android.ISDEEPLINK", true);
        if (url != null && !TextUtils.isEmpty(url.trim())) {
            resultIntent.putExtra("com.dalnedor.android.ISDEEPLINK.URL", url);
        }
        // CLEAR_TASK together with NEW_TASK clears any existing task, so IntroActivity starts as
        // the root of a fresh task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, whose extras are replaced by those of the latest call.
        PendingIntent
                contentIntent = PendingIntent.getActivity(context, 0,
                        resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        // Builds the notification and issues it.
        if(mNotificationManager != null) {
            // The fixed id 0 makes each new notification replace the previous one, so only the
            // latest is visible.
            mNotificationManager.notify(0, mBuilder.build());
        }
    }
}
