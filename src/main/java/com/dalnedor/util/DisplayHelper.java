/*
 * Reads a Display's size into a new Point. getWidth and getHeight each query it again, so using
 * both costs two lookups.
 */
package com.dalnedor.util;

import android.graphics.Point;
import android.view.Display;

/**
 * Container of useful methods for UI development
 */
public class DisplayHelper {

    public static Point getSize(Display display) {
        Point ret = new Point();
        display.getSize(ret);
        return ret;
    }

    public static int getWidth(Display display) {
        return getSize(display).x;
    }

    public static int getHeight(Display display) {
        return getSize(display).y;
    }

}
