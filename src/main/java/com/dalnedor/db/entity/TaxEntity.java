/*
 * Base shape for a charge, holding amount, currency and name as strings; the fee and tax types
 * extend it.
 */
package com.dalnedor.db.entity;

public class TaxEntity {
    public String amount;
    public String amountCurrency;
    public String name;
}
