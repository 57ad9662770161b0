/*
 * Stand-in for the Google Maps v1 add-on's ItemizedOverlay, written for this project from
 * MapOverlay: a set of markers sharing one marker drawable. populate() reads the items through
 * size() and createItem(i); the stand-in draws no map, so nothing calls onTap on its own.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> {

    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Sets the marker's bounds so that its bottom centre sits on the point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        if (marker != null) {
            int width = marker.getIntrinsicWidth();
            int height = marker.getIntrinsicHeight();
            marker.setBounds(-width / 2, -height, width - width / 2, 0);
        }
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Reads all items again from size() and createItem. */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    /** Called for a tap on the item at index; true when the tap was handled. */
    protected boolean onTap(int index) {
        return false;
    }
}
