/*
 * Stand-in for Akamai Bot Manager's CYFMonitor, written for this project from MyApp and
 * ServiceManager. It collects no device or sensor data: initializeSDK and enableBackground are
 * recorded, and getSensorData returns a fixed placeholder that ServiceManager sends in its
 * X-acf-sensor-data header.
 */
package com.akamai.botman;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CYFMonitor {

    /** What getSensorData returns. */
    public static final String PLACEHOLDER_SENSOR_DATA = "stand-in-sensor-data";

    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private CYFMonitor() {
    }

    public static void enableBackground() {
        CALLS.add("enableBackground");
    }

    public static void initializeSDK(Application application, String baseUrl) {
        CALLS.add("initializeSDK " + baseUrl);
    }

    public static String getSensorData() {
        return PLACEHOLDER_SENSOR_DATA;
    }

    /** The calls made so far, oldest first (for tests). */
    public static List<String> getRecordedCalls() {
        synchronized (CALLS) {
            return new ArrayList<String>(CALLS);
        }
    }
}
