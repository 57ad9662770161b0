/*
 * Shows a map screen by building a clickable map view in code with the shared key and placing it
 * to fill a frame from its layout, with strict mode switched off during that work.
 */
package com.dalnedor.util.maps;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.dalnedor.android.R;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.Utils;

/**
 * This is base map activity.
 */
public class BaseMapActivity extends MapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Strict mode is relaxed while the map view is created.
        ApiLevel9.setStrictMode(false);

        // Must come before the frame lookup below, which finds map_frame in this layout.
        setContentView(R.layout.base_map_activity);

        MapView mv = new MapView(this, Utils.GOOGLE_MAP_KEY);
        mv.setId(R.id.mapview);
        mv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        mv.setClickable(true);
        mv.setEnabled(true);
        FrameLayout fl = (FrameLayout) findViewById(R.id.map_frame);
        fl.addView(mv);

        ApiLevel9.setStrictMode(true);
    }

    @Override
    protected boolean isRouteDisplayed() {
        // No route is reported as displayed on this map.
        return false;
    }

}
