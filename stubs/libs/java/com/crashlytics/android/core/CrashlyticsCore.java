/*
 * Part of the Fabric Crashlytics stand-in, written for this project: what Crashlytics.getInstance()
 * .core gives the app (LoginActivityOld, CreateUserActivityOld, LocalDealInfoActivity,
 * TravelDealInfoActivity). Keys, the user id and logged exceptions are kept in memory; no report
 * is sent.
 */
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {

    private final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<Throwable>());
    private volatile String userIdentifier;

    public void setString(String key, String value) {
        keys.put(key, value);
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }

    /** The custom keys set so far (for tests). */
    public Map<String, String> getKeys() {
        synchronized (keys) {
            return new LinkedHashMap<String, String>(keys);
        }
    }

    /** The user id set last, or null (for tests). */
    public String getUserIdentifier() {
        return userIdentifier;
    }

    /** The exceptions logged so far, oldest first (for tests). */
    public List<Throwable> getLoggedExceptions() {
        synchronized (loggedExceptions) {
            return new ArrayList<Throwable>(loggedExceptions);
        }
    }
}
