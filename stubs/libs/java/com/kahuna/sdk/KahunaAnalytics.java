/*
 * Stand-in for the Kahuna SDK's static KahunaAnalytics API, written for this project from its
 * callers (BaseActivity, IntroActivity, MLHRoomFragment, ...). start/stop, events, user attributes
 * and credentials are recorded in KahunaCalls; nothing is sent.
 */
package com.kahuna.sdk;

import java.util.Map;

public final class KahunaAnalytics {

    private KahunaAnalytics() {
    }

    public static void start() {
        KahunaCalls.record("start");
    }

    public static void stop() {
        KahunaCalls.record("stop");
    }

    public static void trackEvent(String event) {
        KahunaCalls.record("trackEvent " + event);
    }

    public static void trackEvent(String event, int count, int value) {
        KahunaCalls.record("trackEvent " + event + " count=" + count + " value=" + value);
    }

    public static void setUserAttributes(Map<String, String> attributes) {
        KahunaCalls.record("setUserAttributes " + attributes);
    }

    public static void setUserCredential(String key, String value) {
        KahunaCalls.record("setUserCredential " + key + "=" + value);
    }
}
