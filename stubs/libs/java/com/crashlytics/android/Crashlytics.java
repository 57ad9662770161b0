/*
 * Stand-in for Fabric's Crashlytics kit, written for this project from its callers: getInstance()
 * gives the kit whose core field records keys and exceptions (see CrashlyticsCore); the static
 * logException records on the same core. No crash report leaves the device.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    private Crashlytics() {
    }

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        INSTANCE.core.logException(throwable);
    }
}
