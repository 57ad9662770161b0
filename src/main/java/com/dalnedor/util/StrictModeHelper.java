package com.dalnedor.util;

import android.os.StrictMode;

/**
 * Turns the main thread's strict mode checks on or off.
 */
public class StrictModeHelper {

    /**
     * On: disk and network use on the main thread is logged. Off: everything is permitted.
     */
    public static void setStrictMode(boolean enabled) {
        if (enabled) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        } else {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        }
    }
}
