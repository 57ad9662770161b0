/*
 * Holds one description. The implicit super call leaves the title empty and the item expanded.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public class CurrencyInfo extends ExpandableItem {
    public String description;

    public CurrencyInfo(String description) {
        this.description = description;
    }

}
