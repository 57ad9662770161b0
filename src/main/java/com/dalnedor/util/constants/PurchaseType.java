/*
 * Purchase kind codes, numbered 0 through 3 with no gaps.
 */
package com.dalnedor.util.constants;

public class PurchaseType {
    public static final int MEDIADEAL = 0;
    public static final int VOUCHER = 1;
    public static final int HOTELBOOKING = 2;
    public static final int PACKAGE = 3;
}
