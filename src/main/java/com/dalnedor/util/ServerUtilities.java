/*
 * Registers and unregisters this device with the backend through ServiceManager, sending the saved
 * FCM token and a country id. Unless a country id is passed in, it comes from the default
 * SharedPreferences key "country" (default 1). The direct calls throw ConnectionException; the
 * GCM-named wrappers and background-thread helpers catch it and return false or print it.
 * registerDeviceIfIsNeeded throttles background registration by a stored timestamp that this class
 * only reads.
 */
package com.dalnedor.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.push.fcm.FcmGsUtils;

import java.util.concurrent.TimeUnit;

/**
 * Registers and unregisters the device for push notifications.
 */
public final class ServerUtilities {

    // ------------------------------------------------------
    // register/unregister/ctrl fcm
    // ------------------------------------------------------

    public static boolean registerGCM() {
        // Uses the stored country, or 1 when none is saved.
        return registerGCM(PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
                .getInt("country", 1));
    }

    /**
     * Returns false instead of throwing when the connection fails, and registration is not forced.
     */
    public static boolean registerGCM(int countryID) {
        // Make a call to service
        try {
            return registerDevice(countryID, false, false);
        } catch (ConnectionException e) {
            return false;
        }
    }

    public static boolean registerDevice(boolean fcmOnNotification, boolean forceOption)
            throws ConnectionException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        int countryID = prefs.getInt("country", 1);
        return registerDevice(countryID, fcmOnNotification, forceOption);
    }

    /**
     * The token is sent as "" when fcmOnNotification is true and notifications are disabled for
     * the app; otherwise the saved token is used. Returns true whenever ServiceManager does not
     * throw.
     */
    public static boolean registerDevice(int countryID, boolean fcmOnNotification, boolean forceOption)
            throws ConnectionException {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

        // Make a call to service
        String deviceToken = ((!fcmOnNotification || FcmGsUtils.isEnabledNotificationApp()) ?
                FcmGsUtils.getSavedTokenFCM() : "");

        ServiceManager serviceManager = ServiceManager.getInstance();
        serviceManager.registerDevice(deviceToken, countryID, forceOption);

        return true;
    }

    /**
     * Connection failures are swallowed, so the caller gets no sign that unregistering failed.
     */
    public static void unregisterGCM(final int countryID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        // Make a call to service
        try {
            unregisterDevice(countryID, false);
        } catch (ConnectionException e) {
        }
    }

    /**
     * Sends the same token as registerDevice would for the same fcmOnNotification value.
     */
    public static void unregisterDevice(final int countryID, boolean fcmOnNotification)
            throws ConnectionException {
        String deviceToken = ((!fcmOnNotification || FcmGsUtils.isEnabledNotificationApp()) ?
                FcmGsUtils.getSavedTokenFCM() : "");

        ServiceManager serviceManager = ServiceManager.getInstance();
        serviceManager.unregisterDevice(deviceToken, countryID);
    }

    /**
     * Starts a new thread on each call and forces registration with the stored country; failures
     * are only printed.
     */
    public static void registerDeviceOnBackgroundThread(final boolean fcmOnNotification) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ServerUtilities.registerDevice(fcmOnNotification, true);
                } catch (ConnectionException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static void registerGCMOnBackgroundThread() {
        new Thread() {
            @Override
            public void run() {
                ServerUtilities.registerGCM();
            }
        }.start();
    }

    // ------------------------------------------------

    public static void registerDevice() {
        // Forced registration on the calling thread that sends no token when app notifications are
        // off; failures are only printed.
        try {
            registerDevice(true, true);
        } catch (ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers in the background when no timestamp is stored, or when the stored one is at least
     * 30 minutes old. For example, a timestamp saved 10 minutes ago gives dif 10 and returns,
     * while one saved 45 minutes ago registers. A timestamp in the future gives a negative dif and
     * also skips.
     */
    public static void registerDeviceIfIsNeeded() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        // Register device only if not registered in the last 30 minutes
        long savedTime = prefs.getLong("timestamp_register_device", 0);
        if (savedTime < 1) {
            ServerUtilities.registerDeviceOnBackgroundThread(true);
            return;
        }
        long dif = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - savedTime);
        if (dif < 30) {
            return;
        }

        ServerUtilities.registerDeviceOnBackgroundThread(true);
    }
}
