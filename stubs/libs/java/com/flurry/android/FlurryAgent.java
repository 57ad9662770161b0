/*
 * Stand-in for the Flurry analytics agent, written for this project. The served Flurry SDK
 * (12.x and later) no longer has the calls the app makes (onStartSession(Context, String),
 * onPageView(), setContinueSessionMillis), so this plain class takes them and records them in
 * memory: sessions, page views and events with their parameters.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static long continueSessionMillis;
    private static int openSessions;
    private static int pageViews;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
        openSessions++;
    }

    public static void onStartSession(Context context, String apiKey) {
        onStartSession(context);
    }

    public static void onEndSession(Context context) {
        openSessions = Math.max(0, openSessions - 1);
    }

    public static void setContinueSessionMillis(long millis) {
        continueSessionMillis = millis;
    }

    public static void onPageView() {
        pageViews++;
    }

    public static void logEvent(String eventId) {
        EVENTS.add(eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        EVENTS.add(eventId + (parameters == null ? "" : " " + parameters));
    }

    /** The events logged so far, oldest first, each with its parameters. */
    public static List<String> getLoggedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
