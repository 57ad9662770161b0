/*
 * Gives each purchase state, from pending to refunded, a fixed int code from 1 to 5.
 */
package com.dalnedor.util;

public class PurchaseStatusCodes {
	public static final int PURCHASE_PENDING = 1;
	public static final int PAYMENT_SUCCESSFUL = 2;
	public static final int PAYMENT_ERROR = 3;
	public static final int DEAL_EXPIRED = 4;
	public static final int PAYMENT_REFUNDED = 5;
}
