/*
 * Holds a single public string constant used as a sender identifier.
 */
package com.dalnedor.util;

public class GCMUtils {
	/**
	 * Project number
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
}
