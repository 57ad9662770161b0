package com.dalnedor.util;

import android.content.SharedPreferences;

/**
 * Utilities for API Level 9 or higher devices.
 */
public class ApiLevel9 {

    /**
     * Writes the edits in the background, as SharedPreferences.Editor.apply does from API 9.
     */
    public static void commitEdits(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * On: disk and network use on the main thread is logged. Off: everything is permitted.
     */
    public static void setStrictMode(boolean enabled) {
        StrictModeHelper.setStrictMode(enabled);
    }
}
