/*
 * Stand-in for Google Analytics v4's GoogleAnalytics entry point (play-services-analytics),
 * written for this project: it hands out the recording Tracker stand-in so that
 * MyApp.getTracker(TrackerName) has a way to make one. No network, no settings file.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
