/*
 * Base for collapsible list entries, holding a title and an expanded flag. The no-argument
 * constructor gives an empty title and expanded state.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public class ExpandableItem {

    public String title;

    public boolean isExpanded;

    public ExpandableItem(String title, boolean isExpanded) {
        this.title = title;
        this.isExpanded = isExpanded;
    }

    public ExpandableItem() {
        this.title = "";
        this.isExpanded = true;
    }

}
