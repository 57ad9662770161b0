/*
 * Stand-in for the Google Maps v1 add-on's GeoPoint, written for this project: a point given in
 * microdegrees of latitude and longitude, as MapOverlayItem carries it.
 */
package com.google.android.maps;

public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
