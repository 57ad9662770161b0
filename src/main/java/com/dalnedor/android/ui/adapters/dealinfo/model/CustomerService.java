/*
 * Describes one customer-service entry: a type code from the TYPE_ constants, a value and a label
 * under a title.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public class CustomerService extends ExpandableItem {
    public static int TYPE_PHONE = 0;
    public static int TYPE_WHATSAPP = 1;
    public static int TYPE_EMAIL = 2;
    public static int TYPE_FAQ = 3;
    public static int TYPE_LABEL = 4;
    public static int TYPE_WE_CHAT_INFO = 5;

    public int type;

    public String value;

    public String label;

    /**
     * Leaves type at 0, which matches TYPE_PHONE, and takes an empty title and expanded state from
     * ExpandableItem.
     */
    public CustomerService() {
    }

    public CustomerService(String title, String value, String label, int type) {
        // Entries built with a title start collapsed.
        super(title, false);
        this.value = value;
        this.label = label;
        this.type = type;
    }

}
