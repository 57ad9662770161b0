package com.dalnedor.model;

/**
 * One entry of the sort bar above the deal results. type is one of the SORT_ ids (1 hotel dates,
 * 2 top deals, 3 rating, 4 price, 5 distance, 6 map, 7 star rating); subtype holds the direction
 * picked for it (0 none, 1 or 2). Entries that are not selectable only act when tapped.
 */
public class SortItem {

    private String title;
    private final int type;
    private final boolean selectable;
    private int subtype;

    public SortItem(String title, int type) {
        this(title, type, true);
    }

    public SortItem(String title, int type, boolean selectable) {
        this.title = title;
        this.type = type;
        this.selectable = selectable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }
}
