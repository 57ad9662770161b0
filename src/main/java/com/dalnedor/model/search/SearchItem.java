/*
 * Abstract Parcelable base whose subclasses must supply an int id and title.
 */
package com.dalnedor.model.search;

import android.os.Parcelable;

public abstract class SearchItem implements Parcelable {
    public abstract int getId();
    public abstract String getTitle();
}
