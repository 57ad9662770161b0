package com.dalnedor.android.ui.adapters.dealinfo.model;

/**
 * An expandable row shown in green, such as the deal's refund promise; GreenAlertExpandableItemBinder
 * draws it.
 */
public class GreenDealExpandableItem extends SimpleExpandableItem {

    public GreenDealExpandableItem(String title, String content) {
        super(title, content);
    }
}
