/*
 * Map overlay item that also carries a string id, which MapOverlay uses to handle taps and open
 * deal details.
 */
package com.dalnedor.android.ui;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class MapOverlayItem extends OverlayItem {
	private String mId;

	public MapOverlayItem(GeoPoint point, String title, String snippet, String id) {
		super(point, title, snippet);
		mId = id;
	}

	public String getId() {
		return mId;
	}

}
