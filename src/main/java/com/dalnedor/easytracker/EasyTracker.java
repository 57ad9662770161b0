package com.dalnedor.easytracker;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.util.ParameterLoaderTZImpl;

/**
 * The old screens' analytics wrapper, kept over the Google Analytics tracker: page views, events
 * and activity starts become screen view and event hits. Calls before setContext are dropped.
 */
public class EasyTracker {

    private static EasyTracker instance;

    private Tracker tracker;

    private EasyTracker() {
    }

    public static synchronized EasyTracker getTracker() {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Uses the app's own parameters (the tracking id under "ga_api_key").
     */
    public void setContext(Context context) {
        setContext(context, new ParameterLoaderTZImpl(context));
    }

    public synchronized void setContext(Context context, ParameterLoader parameterLoader) {
        if (tracker == null && context != null) {
            String trackingId = parameterLoader != null ? parameterLoader.getString("ga_api_key") : null;
            tracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker(trackingId);
        }
    }

    /**
     * A screen view named after the activity.
     */
    public void trackActivityStart(Activity activity) {
        if (activity != null) {
            trackPageView(activity.getClass().getCanonicalName());
        }
    }

    /**
     * Nothing is sent when an activity stops.
     */
    public void trackActivityStop(Activity activity) {
    }

    public void trackPageView(String page) {
        Tracker t = tracker;
        if (t != null) {
            t.setScreenName(page);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * The value is not sent.
     */
    public void trackEvent(String category, String action, String label, int value) {
        Tracker t = tracker;
        if (t != null) {
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }
}
