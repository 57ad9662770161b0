package com.dalnedor.model.buy;

/**
 * The billing name and email entered on the checkout screen for a PayPal (or zero-value) purchase.
 */
public class PayPalUserInfo {

    private String billingFirstName;
    private String billingLastName;
    private String billingEmail;

    public String getBillingFirstName() {
        return billingFirstName;
    }

    public void setBillingFirstName(String billingFirstName) {
        this.billingFirstName = billingFirstName;
    }

    public String getBillingLastName() {
        return billingLastName;
    }

    public void setBillingLastName(String billingLastName) {
        this.billingLastName = billingLastName;
    }

    public String getBillingEmail() {
        return billingEmail;
    }

    public void setBillingEmail(String billingEmail) {
        this.billingEmail = billingEmail;
    }
}
