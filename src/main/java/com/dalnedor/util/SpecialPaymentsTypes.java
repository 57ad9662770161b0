/*
 * Defines ALIPAY as the integer 201 among special payment types.
 */
package com.dalnedor.util;

public class SpecialPaymentsTypes {
	public static final int ALIPAY = 201;
}
