/*
 * Stand-in for the Google Maps v1 add-on's MapView, written for this project from BaseMapActivity:
 * an empty FrameLayout in the map's place. The v1 map service is long gone and no tiles are
 * fetched; the API key is only kept.
 */
package com.google.android.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final String apiKey;

    public MapView(Context context, String apiKey) {
        super(context);
        this.apiKey = apiKey;
    }
}
