/*
 * Read-only contract for one named form field with a string value.
 */
package com.dalnedor.android.core.httputil;

public interface NameValuePair {
	String getName();

	String getValue();
}
