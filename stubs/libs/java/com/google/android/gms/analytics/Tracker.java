/*
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics), written for this project.
 * The served play-services-analytics 8.4.0 cannot run beside play-services-basement 17.x (its
 * classes call obfuscated basement 8.4.0 helpers that 17.x no longer has), so this plain class
 * takes its place. It sends nothing: each hit is kept, with the current screen name, in an
 * in-memory list that tests can read.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final List<Map<String, String>> SENT_HITS =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** The screen name is kept and added to every later hit as "&cd". */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>();
        if (params != null) {
            hit.putAll(params);
        }
        hit.put("&tid", String.valueOf(trackingId));
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        SENT_HITS.add(Collections.unmodifiableMap(hit));
    }

    /** Every hit sent on any tracker so far, oldest first (for tests). */
    public static List<Map<String, String>> getSentHits() {
        synchronized (SENT_HITS) {
            return new ArrayList<Map<String, String>>(SENT_HITS);
        }
    }

    /** Forgets the recorded hits (for tests). */
    public static void clearSentHits() {
        SENT_HITS.clear();
    }
}
