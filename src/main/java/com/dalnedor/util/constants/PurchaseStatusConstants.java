/*
 * Purchase status codes numbered 0 through 7 with no gaps, each a compile-time int constant
 * inlined into the classes that use it.
 */
package com.dalnedor.util.constants;

public class PurchaseStatusConstants {
    public static final int AVAILABLE = 0;
    public static final int PENDING = 1;
    public static final int REFUNDED = 2;
    public static final int REDEEMED = 3;
    public static final int EXPIRED = 4;
    public static final int SUCCESSFULL = 5;
    public static final int PENDINGREFUND = 6;
    public static final int CANCELLED = 7;
}
