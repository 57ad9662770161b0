/*
 * Stand-in for the Google Maps v1 add-on's MapActivity, written for this project from
 * BaseMapActivity: a plain Activity that a v1 MapView lives in; subclasses say whether a route is
 * shown.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}
