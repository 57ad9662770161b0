package com.dalnedor.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Utilities for API Level 17 or higher devices.
 */
public class ApiLevel17 {
    /**
     * Sets the background of a view using the method available on the running API level.
     *
     * @param tv       The view whose background is set.
     * @param drawable The background drawable.
     */
    public static void setBackground(View tv, Drawable drawable) {

        // View.setBackground exists only from API 17; older releases need setBackgroundDrawable,
        // so this version check must stay.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackground(drawable);
        } else {
            tv.setBackgroundDrawable(drawable);
        }
    }
}
