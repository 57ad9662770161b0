/*
 * Defines two distinct integer type codes, 1 and 2, as shared constants.
 */
package com.dalnedor.util;

public class FavoritesConstants {

	public static final int TYPE_TRAVEL=1;
	public static final int TYPE_lOCAL_DEAL=2;
	
}
