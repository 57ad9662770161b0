/*
 * Part of the Kahuna SDK stand-in, written for this project: the in-memory list in which Kahuna and
 * KahunaAnalytics record each call ("trackEvent log_in", "setUserAttributes {...}", ...), so a test
 * can read what the app reported. Nothing leaves the device.
 */
package com.kahuna.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KahunaCalls {

    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private KahunaCalls() {
    }

    static void record(String call) {
        CALLS.add(call);
    }

    /** Every call recorded so far, oldest first (for tests). */
    public static List<String> getRecorded() {
        synchronized (CALLS) {
            return new ArrayList<String>(CALLS);
        }
    }

    /** Forgets the recorded calls (for tests). */
    public static void clear() {
        CALLS.clear();
    }
}
