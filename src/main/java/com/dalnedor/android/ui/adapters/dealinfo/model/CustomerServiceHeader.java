/*
 * Holds the customer-service description. Both constructors use ExpandableItem's defaults: an
 * empty title and expanded state.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public class CustomerServiceHeader extends ExpandableItem {

    public String csInfoDescription;

    public CustomerServiceHeader(String csInfoDescription) {
        this.csInfoDescription = csInfoDescription;
    }

    public CustomerServiceHeader() {

    }

}
