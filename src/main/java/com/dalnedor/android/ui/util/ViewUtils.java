/*
 * Static helpers that write a width or height into a view's layout params and read the display
 * height in pixels. The setters reuse the params already attached, or create plain ViewGroup
 * params when there are none yet.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes of views and of the screen, in pixels.
 */
public class ViewUtils {

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no parent yet may have no params, so the other dimension falls back to
        // wrap content here.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        // Setting the params again requests a new layout; changing the field alone would not.
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
